/*
 * Builds the Retrofit instances the app uses to call its backend and caches most of them in this
 * object for the life of the process. Each public getter passes a fixed JSON content type to a
 * private factory. The factory returns the cached instance or, on first use, builds a client from
 * getHttpClientBuilder, usually adds a one-request Dispatcher and InterceptorRefreshToken, then
 * lets getClient apply the TLS 1.2 spec, the custom socket factory and optional certificate
 * pinning. Instances differ in converter (Gson with custom enum adapters, or one of two kotlinx
 * Json configs) and in the base URL derived from EquityConstant.BASE_URL or MFREVAMPBASE_URL.
 */
package com.elsavo.equity.service.network

import android.content.Context
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.DDPIStatusDeserializer
import com.elsavo.equity.scenes.model.DDPIStatusSerializer
import com.elsavo.equity.service.calladapter.NetworkResponseAdapterFactory
import com.elsavo.equity.service.model.enumeration.AccountStatus
import com.elsavo.equity.service.model.enumeration.AccountStatusDeserializer
import com.elsavo.equity.service.model.enumeration.AccountStatusSerializer
import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.equity.service.model.enumeration.EQCashFeatureDeserializer
import com.elsavo.equity.service.model.enumeration.EQCashFeatureSerializer
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQExchangeDeserializer
import com.elsavo.equity.service.model.enumeration.EQExchangeSerializer
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQSegmentDeserializer
import com.elsavo.equity.service.model.enumeration.EQSegmentSerializer
import com.elsavo.equity.service.model.enumeration.EQSortOrder
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatus
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatusDeserializer
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatusSerializer
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.service.model.enumeration.EQUserStatusDeserializer
import com.elsavo.equity.service.model.enumeration.EQUserStatusSerializer
import com.elsavo.equity.service.model.enumeration.PledgeRequestType
import com.elsavo.equity.service.model.enumeration.PledgeRequestTypeDeserializer
import com.elsavo.equity.service.model.enumeration.PledgeRequestTypeSerializer
import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.elsavo.equity.service.model.enumeration.PledgeStatusDeserializer
import com.elsavo.equity.service.model.enumeration.PledgeStatusSerializer
import com.elsavo.equity.service.model.enumeration.SegmentDeserializer
import com.elsavo.equity.service.model.enumeration.Segments
import com.elsavo.equity.service.model.enumeration.SortOrderDeserializer
import com.elsavo.equity.service.model.enumeration.SortOrderSerializer
import com.elsavo.equity.utils.EquityConstant
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.services.model.enumeration.MFNotificationChannelType
import com.elsavo.mutualfund.services.model.enumeration.MFNotificationChannelTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFNotificationChannelTypeSerializer
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.global.StringUtils
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitBuilder {
    /**
     * Gson-based authorized instance, null until getAuthorizedApiRetrofitAdapter first runs;
     * nothing in this object resets it.
     */
    private var authorizedRetrofit: Retrofit? = null
    /**
     * Shared by getAuthorizedApiKotlinXRetrofitAdapter and getEquityApiKotlinXRetrofitAdapter:
     * whichever runs first builds it, and the other returns that same instance, since both build
     * it the same way.
     */
    private var authorizedKotlinXRetrofit: Retrofit? = null
    /**
     * Created once when the object is first used and shared by every kotlinx adapter built on
     * BASE_URL, including the MF authorized one.
     */
    private var kotlinXConverterFactory: Converter.Factory = getKotlinxSerialisationConverterFactory()
    private var unAuthorizedRetrofit: Retrofit? = null
    private var channelRetrofit: Retrofit? = null
    private var mfAuthRetrofit: Retrofit? = null
    /**
     * Used only by the MF revamp adapter; it differs from kotlinXConverterFactory only by
     * explicitNulls = false.
     */
    private var kotlinXMFConverterFactory: Converter.Factory = getKotlinxMFSerialisationConverterFactory()
    private var mfRevampRetrofit: Retrofit? = null

    /**
     * Because the instance is cached, only the content type from the first build matters, and
     * every public entry passes the same "application/json".
     */
    fun getJsonAuthorizedApiRetrofitAdapter(context: Context): Retrofit {
        return getAuthorizedApiRetrofitAdapter(context, "application/json")
    }

    fun getMFAuthorizedApiKotlinXRetrofitAdapter(context: Context): Retrofit {
        return getMFAuthorizedApiKotlinXRetrofitAdapter(context, "application/json")
    }

    fun getChannelAuthorizedRetrofitAdapter(context: Context): Retrofit {
        return getAuthorizedChannelApiRetrofitAdapter(context, "application/json")
    }

    fun getAuthorizedApiKotlinXRetrofitAdapter(context: Context): Retrofit {
        return getAuthorizedApiKotlinXRetrofitAdapter(context, "application/json")
    }

    fun getEquityRetrofitAdapterKotlinX(): Retrofit {
        return getEquityApiKotlinXRetrofitAdapter("application/json")
    }

    fun getMFRevampRetrofitAdapter(): Retrofit {
        return getMFRevampApiRetrofitAdapter("application/json")
    }

    /**
     * Not cached: each call builds a new Retrofit and OkHttp client. The client skips getClient,
     * so it has the 30 second timeouts but no pinning, TLS spec or custom socket factory. The
     * scalars converter returns bodies as String or primitives, and without
     * NetworkResponseAdapterFactory service methods use plain Retrofit call types.
     */
    fun getSearchEquityRetrofitBuilder(): Retrofit {
        return Retrofit.Builder().baseUrl(
            "https://equity-stock-scrip-info.s3.ap-south-1.amazonaws.com/"
        ).addConverterFactory(ScalarsConverterFactory.create())
            .client(getHttpClientBuilder().build()).build()
    }

    @Synchronized
    private fun getMFAuthorizedApiKotlinXRetrofitAdapter(
        context: Context,
        requestType: String
    ): Retrofit {
        // The context is used only for this log line, which runs on every call, including cache
        // hits.
        EquityLogger.i(RetrofitBuilder::class.java.name, context)
        // @Synchronized locks on this object, so concurrent first callers cannot each build a
        // client; the second caller sees the stored instance here.
        if (mfAuthRetrofit != null) {
            return mfAuthRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        // With maxRequests = 1 the client runs at most one asynchronous call at a time and queues
        // later enqueued calls. Each factory makes its own Dispatcher, so the limit applies per
        // adapter, not across adapters.
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        // getmfKotlinXRetrofit uses the BASE_URL with "equity/" removed and the general
        // kotlinXConverterFactory, not kotlinXMFConverterFactory.
        mfAuthRetrofit = getmfKotlinXRetrofit(getClient(clientBuilder))
        return mfAuthRetrofit as Retrofit
    }

    @Synchronized
    private fun getAuthorizedApiKotlinXRetrofitAdapter(
        context: Context,
        requestType: String
    ): Retrofit {
        EquityLogger.i(RetrofitBuilder::class.java.name, context)
        if (authorizedKotlinXRetrofit != null) {
            return authorizedKotlinXRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        // If getEquityApiKotlinXRetrofitAdapter already filled this field, the check above returns
        // that instance, which has the same client setup.
        authorizedKotlinXRetrofit = getKotlinXRetrofit(getClient(clientBuilder))
        return authorizedKotlinXRetrofit as Retrofit
    }

    private fun getKotlinxMFSerialisationConverterFactory(): Converter.Factory {
        // This media type becomes the Content-Type of request bodies written by this converter.
        val contentType = "application/json; charset=utf-8".toMediaType()
        return Json {
            // isLenient accepts looser JSON such as unquoted strings, and ignoreUnknownKeys lets
            // responses carry fields the models lack without throwing.
            isLenient = true
            ignoreUnknownKeys = true
            // Null properties are left out of encoded bodies, and absent nullable fields decode as
            // null.
            explicitNulls = false
            // Properties still equal to their default values are written anyway, and prettyPrint
            // makes request bodies indented, multi-line JSON.
            encodeDefaults = true
            prettyPrint = true
        }.asConverterFactory(contentType)
    }

    private fun getKotlinxSerialisationConverterFactory(): Converter.Factory {
        val contentType = "application/json; charset=utf-8".toMediaType()
        // Same as the MF config except that explicitNulls keeps its default, so null properties
        // are written as JSON null.
        return Json {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = true
            prettyPrint = true
        }.asConverterFactory(contentType)
    }

    fun getJsonUnAuthorizedApiRetrofitAdapter(context: Context): Retrofit {
        return getUnAuthorizedApiRetrofitAdapter(context, "application/json")
    }

    @Synchronized
    private fun getAuthorizedChannelApiRetrofitAdapter(
        context: Context,
        requestType: String
    ): Retrofit {
        // Here the cache check comes before the log line, so unlike the other authorized factories
        // this logs only on the first build.
        if (channelRetrofit != null) {
            return channelRetrofit as Retrofit
        }
        EquityLogger.i(RetrofitBuilder::class.java.name, context)
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        val client = getClient(clientBuilder)
        // The channel builder uses Gson with its own enum adapters and a base URL trimmed of the
        // equity segment.
        channelRetrofit =
            getRetrofitBuilderForChannel().client(client).build()
        return channelRetrofit as Retrofit
    }

    @Synchronized
    private fun getAuthorizedApiRetrofitAdapter(
        context: Context,
        requestType: String
    ): Retrofit {
        EquityLogger.i(RetrofitBuilder::class.java.name, context)
        if (authorizedRetrofit != null) {
            return authorizedRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        // getRetrofit gives the Gson builder with the equity enum adapters on BASE_URL.
        authorizedRetrofit = getRetrofit(getClient(clientBuilder))
        return authorizedRetrofit as Retrofit
    }

    @Synchronized
    private fun getMFRevampApiRetrofitAdapter(requestType: String): Retrofit {
        if (mfRevampRetrofit != null) {
            return mfRevampRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        val client = getClient(clientBuilder)
        // Uses MFREVAMPBASE_URL with kotlinXMFConverterFactory, so nulls are omitted from request
        // bodies.
        mfRevampRetrofit =
            getRetrofitBuilderForMFRevamp().client(client).build()
        return mfRevampRetrofit as Retrofit
    }

    @Synchronized
    private fun getEquityApiKotlinXRetrofitAdapter(requestType: String): Retrofit {
        // This writes the same field as getAuthorizedApiKotlinXRetrofitAdapter. Both are
        // @Synchronized on this object, so they cannot both build it at once.
        if (authorizedKotlinXRetrofit != null) {
            return authorizedKotlinXRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        clientBuilder.dispatcher(dispatcher)
        clientBuilder.addInterceptor(InterceptorRefreshToken(requestType))
        authorizedKotlinXRetrofit = getKotlinXRetrofit(getClient(clientBuilder))
        return authorizedKotlinXRetrofit as Retrofit
    }

    private fun getKotlinXRetrofit(httpClient: OkHttpClient): Retrofit {
        return getKotlinxRetrofitBuilder()
            .client(httpClient).build()
    }

    private fun getUnAuthorizedApiRetrofitAdapter(
        context: Context,
        requestType: String
    ): Retrofit {
        // This factory adds no refresh interceptor and keeps OkHttp's default Dispatcher, so calls
        // run without the one-at-a-time limit.
        EquityLogger.i(RetrofitBuilder::class.java.name, context)
        if (unAuthorizedRetrofit != null) {
            return unAuthorizedRetrofit as Retrofit
        }
        val clientBuilder = getHttpClientBuilder()
        // Every request gets these two headers before it is sent; addHeader appends, so a request
        // that already sets one of them carries both values.
        clientBuilder.interceptors()
            .add(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Content-Type", requestType)
                        .addHeader("x-api-version", "1.0.0")
                        .build()
                )
            })
        unAuthorizedRetrofit = getRetrofit(getClient(clientBuilder))
        return unAuthorizedRetrofit as Retrofit
    }

    private fun getHttpClientBuilder(): OkHttpClient.Builder {
        // A new builder on every call keeps clients from sharing settings or dispatchers. Connect,
        // read and write timeouts are each 30 seconds.
        val httpClient: OkHttpClient.Builder = enableTls12OnPreLollipop(OkHttpClient.Builder())
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        return httpClient
    }

    private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        return client
    }

    private fun getClient(clientBuilder: OkHttpClient.Builder): OkHttpClient {
        // The flag is read only when a client is built, and built adapters are cached, so changing
        // the preference later does not affect existing clients.
        val isSslPinningEnabled =
            Preferences.getInstance(MyApplication.getInstance()).isSslPinningEnabled
        var pinPubKey: String?
        var certificatePinner: CertificatePinner? = null
        if (isSslPinningEnabled) {
            pinPubKey = Preferences.getInstance(MyApplication.getInstance()).publicKey
            // An empty stored key falls back to the key bundled as a string resource.
            if (StringUtils.isStringEmpty(pinPubKey)) {
                pinPubKey =
                    MyApplication.getInstance().getString(R.string.default_public_key)
            }
            // OkHttp checks pins only for hosts matching the added pattern, so requests to any
            // other host name are not pinned.
            certificatePinner = CertificatePinner.Builder()
                .add(
                    "www.elsavo.com",
                    pinPubKey!!
                )
                .build()
        }
        // MODERN_TLS cipher suites limited to TLS 1.2, so no other TLS version is negotiated. This
        // is the only spec passed, so the client refuses cleartext http URLs.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()
        try {
            val sf = TLSSocketFactory()
            // OkHttp needs the socket factory and its trust manager set together.
            clientBuilder.sslSocketFactory(sf, sf.systemDefaultTrustManager())
        } catch (exc: KeyManagementException) {
            // OkHttp's default socket factory stays in use
        } catch (exc: NoSuchAlgorithmException) {
            // OkHttp's default socket factory stays in use
        }
        var client: OkHttpClient
        if (isSslPinningEnabled) {
            // If building with the pinner throws, the exception goes to Crashlytics and the client
            // is built with only the TLS spec, so requests proceed without pinning.
            try {
                // certificatePinner is always set when pinning is enabled, so the elvis branch is
                // reached only if it is null.
                client = certificatePinner?.let {
                    clientBuilder.certificatePinner(it)
                        .connectionSpecs(listOf(spec))
                        .build()
                } ?: clientBuilder.connectionSpecs(listOf(spec)).build()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                client = clientBuilder.connectionSpecs(listOf(spec)).build()
            }
        } else {
            client = clientBuilder.connectionSpecs(listOf(spec)).build()
        }
        return client
    }

    private fun getRetrofitBuilder(): Retrofit.Builder {
        // serializeNulls writes null fields as explicit JSON nulls instead of omitting them.
        val gson = GsonBuilder()
            .serializeNulls()
        // Serializer and deserializer are registered in separate calls. Gson keeps both, using one
        // for writing the type and the other for reading it.
        gson.registerTypeAdapter(PledgeStatus::class.java, PledgeStatusSerializer())
        gson.registerTypeAdapter(PledgeStatus::class.java, PledgeStatusDeserializer())
        gson.registerTypeAdapter(PledgeRequestType::class.java, PledgeRequestTypeSerializer())
        gson.registerTypeAdapter(PledgeRequestType::class.java, PledgeRequestTypeDeserializer())
        // Segments has only a deserializer, so writing it falls back to Gson's default handling.
        gson.registerTypeAdapter(Segments::class.java, SegmentDeserializer())
        gson.registerTypeAdapter(EQSortOrder::class.java, SortOrderSerializer())
        gson.registerTypeAdapter(EQSortOrder::class.java, SortOrderDeserializer())
        gson.registerTypeAdapter(EQSegment::class.java, EQSegmentSerializer())
        gson.registerTypeAdapter(EQSegment::class.java, EQSegmentDeserializer())
        gson.registerTypeAdapter(EQUserStatus::class.java, EQUserStatusDeserializer())
        gson.registerTypeAdapter(EQUserStatus::class.java, EQUserStatusSerializer())
        gson.registerTypeAdapter(DDPIStatus::class.java, DDPIStatusSerializer())
        gson.registerTypeAdapter(DDPIStatus::class.java, DDPIStatusDeserializer())
        gson.registerTypeAdapter(EQExchange::class.java, EQExchangeSerializer())
        gson.registerTypeAdapter(EQExchange::class.java, EQExchangeDeserializer())
        gson.registerTypeAdapter(AccountStatus::class.java, AccountStatusSerializer())
        gson.registerTypeAdapter(AccountStatus::class.java, AccountStatusDeserializer())
        gson.registerTypeAdapter(EQTPINAuthorizationStatus::class.java, EQTPINAuthorizationStatusSerializer())
        gson.registerTypeAdapter(EQTPINAuthorizationStatus::class.java, EQTPINAuthorizationStatusDeserializer())
        return Retrofit.Builder()
            .baseUrl(EquityConstant.BASE_URL)
            .addCallAdapterFactory(
                NetworkResponseAdapterFactory()
            )
            .addConverterFactory(GsonConverterFactory.create(gson.create()))
    }

    /**
     * The MF revamp base URL is used as given, with no trailing-slash check here.
     */
    private fun getRetrofitBuilderForMFRevamp(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(EquityConstant.MFREVAMPBASE_URL)
            .addConverterFactory(kotlinXMFConverterFactory)
            .addCallAdapterFactory(
                NetworkResponseAdapterFactory()
            )
    }

    /**
     * Every "equity/" in BASE_URL is removed, so a base ending in ".../equity/" becomes ".../".
     */
    private fun getMfKotlinxRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(EquityConstant.BASE_URL.replace("equity/", ""))
            .addConverterFactory(kotlinXConverterFactory)
            .addCallAdapterFactory(
                NetworkResponseAdapterFactory()
            )
    }

    private fun getKotlinxRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(EquityConstant.BASE_URL)
            .addConverterFactory(kotlinXConverterFactory)
            .addCallAdapterFactory(
                NetworkResponseAdapterFactory()
            )
    }

    private fun getRetrofit(httpClient: OkHttpClient): Retrofit {
        return getRetrofitBuilder()
            .client(httpClient).build()
    }

    private fun getmfKotlinXRetrofit(httpClient: OkHttpClient): Retrofit {
        return getMfKotlinxRetrofitBuilder()
            .client(httpClient).build()
    }

    private fun getRetrofitBuilderForChannel(): Retrofit.Builder {
        // Separate Gson config holding only the notification channel and cash feature adapters,
        // also with serializeNulls.
        val gson = GsonBuilder()
            .serializeNulls()
        gson.registerTypeAdapter(
            MFNotificationChannelType::class.java,
            MFNotificationChannelTypeSerializer()
        )
        gson.registerTypeAdapter(
            MFNotificationChannelType::class.java,
            MFNotificationChannelTypeDeserializer()
        )
        gson.registerTypeAdapter(EQCashFeature::class.java, EQCashFeatureSerializer())
        gson.registerTypeAdapter(EQCashFeature::class.java, EQCashFeatureDeserializer())
        // Retrofit rejects a base URL that does not end in "/". getBaseUrlForChannels drops the
        // slash, so ".../api/equity/" becomes ".../api" and then ".../api/" here.
        val baseUrl: String = if (getBaseUrlForChannels().endsWith("/")) {
            getBaseUrlForChannels()
        } else {
            String.format(
                "%s%c",
                getBaseUrlForChannels(),
                '/'
            )
        }
        return Retrofit.Builder().baseUrl(
            baseUrl
        ).addConverterFactory(GsonConverterFactory.create(gson.create()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    private fun getBaseUrlForChannels(): String {
        // Cuts before the character just ahead of the first "equity". BASE_URL must contain
        // "equity"; otherwise indexOf gives -1, the end index is -2, and substring throws
        // StringIndexOutOfBoundsException.
        return EquityConstant.BASE_URL.substring(
            0, EquityConstant.BASE_URL
                .indexOf("equity") - 1
        )
    }
}
