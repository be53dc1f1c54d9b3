package lanbetor.registry;

import lanbetor.identity.ObjectIdentifier;

/**
 * Object identifier registry.
 */
public interface OidRegistry {
    /** Root OID */
    static final ObjectIdentifier
            rootOid = new ObjectIdentifier("1.3.6.1.4.1.22554");

    /** First arc below the root */
    static final ObjectIdentifier
            primaryOid = new ObjectIdentifier(rootOid.getValue() + ".1");

    /** First branch below the primary arc */
    static final ObjectIdentifier
            secondaryOid = new ObjectIdentifier(primaryOid.getValue() + ".1");

    /** Branches of the primary arc's second sub-arc */
    static final ObjectIdentifier
            secondaryBranchOne = new ObjectIdentifier(primaryOid.getValue() + ".2.1"),
            secondaryBranchTwo = new ObjectIdentifier(primaryOid.getValue() + ".2.2"),
            secondaryBranchThree = new ObjectIdentifier(primaryOid.getValue() + ".2.3"),
            secondaryBranchFour = new ObjectIdentifier(primaryOid.getValue() + ".2.4");

    /** Branches below the secondary OID */
    static final ObjectIdentifier
            tertiaryBranchOne = new ObjectIdentifier(secondaryOid.getValue() + ".1"),
            tertiaryBranchTwo = new ObjectIdentifier(secondaryOid.getValue() + ".2");

    /** Branches below the first secondary branch */
    static final ObjectIdentifier
            quaternaryBranchOne = new ObjectIdentifier(secondaryBranchOne.getValue() + ".1"),
            quaternaryBranchTwo = new ObjectIdentifier(secondaryBranchOne.getValue() + ".2");

    /* Branches below the second tertiary branch */

    static final ObjectIdentifier
            extensionOneTwo = new ObjectIdentifier(tertiaryBranchTwo.getValue() + ".1.2"),
            extensionOneTwentyTwo = new ObjectIdentifier(tertiaryBranchTwo.getValue() + ".1.22"),
            extensionOneFortyTwo = new ObjectIdentifier(tertiaryBranchTwo.getValue() + ".1.42");

    /* Branches below the second quaternary branch */

    static final ObjectIdentifier
            extensionTwoOneTwo = new ObjectIdentifier(quaternaryBranchTwo.getValue() + ".1.2"),
            extensionTwoTwentyTwo = new ObjectIdentifier(quaternaryBranchTwo.getValue() + ".1.22"),
            extensionTwoFortyTwo = new ObjectIdentifier(quaternaryBranchTwo.getValue() + ".1.42");
}
