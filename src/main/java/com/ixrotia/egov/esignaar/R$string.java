/*
 * Lists string resource identifiers as public static final ints, one per text entry, which a
 * caller turns into text through Context.getString or Resources.getString. The class is final and
 * holds only fixed values, every value is distinct, and values rise in declaration order. Because
 * they are compile-time constants, Java copies each value into the reading code, and they can
 * serve as switch case labels.
 */
package com.ixrotia.egov.esignaar;

public final class R$string {
    /**
     * Capitalized names sort ahead of lowercase ones, so these three come first; their values
     * 2132017322, 2132017323 and 2132017325 skip a number, so one cannot be found by adding one to
     * another.
     */
    public static final int Somethingwentwrong = 2132017322;
    public static final int Somethingwentwrongfornetwork = 2132017323;
    public static final int Timeoutforconnectionexceeded = 2132017325;
    /**
     * The five ae_ constants take 2132017492 through 2132017497 with a gap at 2132017494. ae_an_
     * ends with the same tail as n596241dbd44311c1aee6306d36c45273, yet its value is 2132017492
     * against 2132020614, so each name selects its own entry.
     */
    public static final int ae_an_596241dbd44311c1aee6306d36c45273 = 2132017492;
    public static final int ae_ar_be55cce5ddf034b8a67416ad5284e602 = 2132017493;
    public static final int ae_er_c372c9bd675009b429a38418132cb352 = 2132017495;
    public static final int ae_ex_394d2113e6cc17748d17f9eb4cdb755a = 2132017496;
    public static final int ae_ext_u_9dcbe9b096896748819a1e94f0b7b16583ee87d48b22831e1f2851fcbc9e4af0175327e374086df80b5f2599f5f6140c43237062dc85c99f0ea93a56499cde5bb3e12ea6b5964b848fa2e38f725f8097 = 2132017497;
    /**
     * Names opening with the letters a and b sort among the lowercase words, so their values
     * 2132017498 and 2132017606 fall between the ae_ group and cancelbtn.
     */
    public static final int afa4d88b71f405f0ff405f0ffbb6c3854e097f8aa89a3c9ebc31405f0ffcd4afa4d888d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf = 2132017498;
    public static final int b71fbb6c3854e097f8aa89a3c9ebc318d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf = 2132017606;
    public static final int cancelbtn = 2132017738;
    public static final int devicenotdecact = 2132018058;
    public static final int eSignsuccessfullforgiveninputxmlrequest = 2132018134;
    public static final int enteraadharvid = 2132018192;
    public static final int esignprogress = 2132018726;
    /**
     * f_a_ shares its name tail with ncbb6b12854cabf96ba0549fe0af9dfba, but 2132018770 differs
     * from 2132020644, another case where matching tails do not mean a shared value.
     */
    public static final int f_a_cbb6b12854cabf96ba0549fe0af9dfba = 2132018770;
    public static final int f_f_a4f49e3d84ef371914cfda82feaa59ac = 2132018772;
    public static final int f_pd_20d61a0bc41b3dee43191465ef4b53d1 = 2132018773;
    public static final int iris = 2132019172;
    public static final int loding = 2132019451;
    /**
     * The n-prefixed run fills most of the class in name order from 2132020592 to 2132020648,
     * while nffd50925ba513c45ddc02a6b6110995b comes after networknotavailable at 2132020675
     * because 'e' sorts before 'f'.
     */
    public static final int n01ae87ec52edc1b94726f739b2b058bd = 2132020592;
    public static final int n06a9f5bb02abc5058b2d8f2302a2738d = 2132020593;
    public static final int n06d66a2d52854517c860a8fbd579ff5d931bb62700f0990895342cc0383f4622f9a7084d8bec8dae50a5d9a8f0e5b7ec7c22b651cb20d8a7657edceeefbb5ef4 = 2132020594;
    public static final int n0a66a0713f3c2f1f6f733998b2efba93 = 2132020595;
    public static final int n0afd0d70794c4539b66186596cde5061 = 2132020596;
    public static final int n0fb405858a246a14e79e325ec52bd6bf5d6cbee1b0b6dab4e949db563554cff9 = 2132020597;
    public static final int n0fdcd355f1e769b60910fc8fb72f5ce1 = 2132020598;
    public static final int n16f27fdc0c7b3685642e4b76cf528bd7 = 2132020599;
    public static final int n1c7911f1c75e50ddf3c559dcca8e0f2b = 2132020600;
    public static final int n1ccd1497b8804dc034bafb4f646f3da2 = 2132020601;
    public static final int n2335314313a1d742e15c4dcb751e4d9e = 2132020602;
    public static final int n262f6be2018ae99d5125822e2c4241fe3c5e5d5179e1b355ebc98154bdd95ef0 = 2132020603;
    public static final int n274b5c7933864679323b0aec6d4b0b2d090f339db2eb5562387fc9f0edaa7e2598d86e656ddbd61a66328bb78ba70261c35ae9865aa76239078882e6a3e86e03 = 2132020604;
    public static final int n289a21a685e759e174165b295a7abe80 = 2132020605;
    public static final int n2d65a1818936149f006466b792506cf7 = 2132020606;
    public static final int n39a642b94c3cb81529a43b45c5d4147f = 2132020607;
    public static final int n405f0ffcd4afa4d88b71f405f0ff405f0ffbb6c3854e097f8aa89a3c9ebc31405f0ffcd4afa4d888d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf = 2132020608;
    public static final int n48edd936798f54904a7fc519494e528f = 2132020609;
    public static final int n4a761a8a5ed458635e70b25419c97627 = 2132020610;
    public static final int n5065be31c3e5a299c584abbc2c5a3e77 = 2132020611;
    public static final int n5295b5706c5ff69c025aa37abd6bdca7 = 2132020612;
    public static final int n57b4d2430fd03265753b22acae9989d72f2451dfaf9abf07c63b537711d6fc0772ddd587e4938d0dc77c138704f9f5ce20bd4ea62ffada667e371df7a1450b4e = 2132020613;
    public static final int n596241dbd44311c1aee6306d36c45273 = 2132020614;
    public static final int n605f17671bce426439e2edd7fe64b905 = 2132020615;
    public static final int n6a24110f339b41d34748ba46ce562025 = 2132020616;
    public static final int n6efbafa1ab09642fa6838bf20db3403c = 2132020617;
    public static final int n6fc762d02a9c0ab3539925ae1766082b = 2132020618;
    public static final int n76f1be54a0dfb2f7937a6df4250edb6b = 2132020619;
    public static final int n8b296e11dfa2587332551af1eff3d9e4 = 2132020620;
    public static final int n92802c4103d2f765c8063c169de82268 = 2132020621;
    public static final int n9ca3b84268985432760fd8cde7c2de09 = 2132020622;
    public static final int n9d33d55dc0c32cb6bb148322fba793bc = 2132020623;
    /**
     * Numbering jumps from 2132020623 to 2132020626 here and from 2132020629 to 2132020637 before
     * nb30b20c6a0c696b4f37829218ea1b2a2, so the run cannot be walked as one contiguous range.
     */
    public static final int na1cf783d5b474e2e4ff892fbec2fb40f = 2132020626;
    public static final int na522903e91d6649cbd603332e5077861 = 2132020627;
    public static final int na9e233946388478fef23fcea4f0294eb = 2132020628;
    public static final int naa6b1d7282b98df7270cfca80a94fcd4 = 2132020629;
    public static final int nb30b20c6a0c696b4f37829218ea1b2a2 = 2132020637;
    public static final int nb5927637f923353b733d05c3b313d98a = 2132020638;
    public static final int nbb5db6596c7ab75a351056b8eb448990 = 2132020639;
    public static final int nbfb05bcbd2469009a2bb307034d67dd1 = 2132020640;
    public static final int nc5afc2f3dae3ae4744e981b21428c50f = 2132020641;
    public static final int nc9b1e6cfe801d715c5fc99b6f40bf0e7 = 2132020642;
    public static final int nca5e3b23b172ccf90b0363c7655e88e5 = 2132020643;
    public static final int ncbb6b12854cabf96ba0549fe0af9dfba = 2132020644;
    public static final int nd730cb0ebbd3fbe0869ae7200e3fce8b = 2132020645;
    public static final int nd961c5428e915e5a83ca5401f8f953f2 = 2132020646;
    public static final int ne21ccb3d6b6387623724fa9b149190de = 2132020647;
    public static final int ne376a799635196b454c4d5cc920763a7 = 2132020648;
    public static final int networknotavailable = 2132020656;
    public static final int nffd50925ba513c45ddc02a6b6110995b = 2132020675;
    public static final int nobiometric = 2132020737;
    /**
     * noiris and notiris differ by one letter but resolve separate entries, 2132020739 and
     * 2132020847, so swapping them shows different text.
     */
    public static final int noiris = 2132020739;
    public static final int notiris = 2132020847;
    public static final int otpcancel = 2132021194;
    public static final int otpregenerate = 2132021195;
    public static final int otprequest = 2132021196;
    public static final int pleasewait = 2132021317;
    public static final int rdnotavailable = 2132021392;
    /**
     * validenteraadharvid and validiris close the class at 2132022136 and 2132022137, the two
     * highest values here.
     */
    public static final int validenteraadharvid = 2132022136;
    public static final int validiris = 2132022137;
}
