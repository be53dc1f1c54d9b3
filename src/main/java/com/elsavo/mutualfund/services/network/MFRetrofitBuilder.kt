/*
 * Builds and caches the Retrofit adapters the app uses for its core, equity, communication, blog
 * and unauthenticated endpoints, plus uncached CDN adapters. Every adapter starts from a shared
 * OkHttp builder with 30-second timeouts and a Sentry interceptor. All but the CDN adapters then
 * pass through getClient for TLS 1.2 and optional certificate pinning, and through getRetrofit,
 * which picks the base URL from the flags it is given. The cached adapters are created lazily on
 * first access and reused for the life of the process. Base URLs are read once, when the object is
 * first initialised.
 */
package com.elsavo.mutualfund.services.network

import com.fiadvisor.BuildConfig
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.equity.service.network.TLSSocketFactory
import com.elsavo.mutualfund.services.model.MFAccountType
import com.elsavo.mutualfund.services.model.MFAccountTypeDeserializer
import com.elsavo.mutualfund.services.model.MFAccountTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrder
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderBy
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderByDeserializer
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderBySerializer
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderDeserializer
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderSerializer
import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventType
import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageType
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductDeserializer
import com.elsavo.mutualfund.services.model.enumeration.FIProductSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFBankType
import com.elsavo.mutualfund.services.model.enumeration.MFBankTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFBankTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSIPActionDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSIPActionSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFDayDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFDaySerializer
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.model.enumeration.MFLookupTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFLookupTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFManagementUserRole
import com.elsavo.mutualfund.services.model.enumeration.MFManagementUserRoleDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFManagementUserRoleSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequencyDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequencySerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFOrderTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencyDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencySerializer
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.model.enumeration.MFProductCodeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFProductCodeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFRiskProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFRiskProfileTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFRiskProfileTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencySerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSTPActionDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPActionSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencySerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.model.enumeration.MFSTPTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeTypeDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeTypeSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequencyDeserializer
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequencySerializer
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.global.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import io.sentry.android.okhttp.SentryOkHttpInterceptor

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
import okhttp3.Response
import okhttp3.TlsVersion

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MFRetrofitBuilder {
    /**
     * Captured once from the serverUrl getter when the object initialises, so a later change to
     * the stored QA server URL preference is not picked up until the process restarts.
     */
    private var BASE_URL = serverUrl
    /**
     * Fixed at initialisation. The communication adapter derives its base URL from this value.
     */
    private var COMMUNICATION_URL = getCommunicationServerUrl()

    /**
     * Each of these five caches is filled on the first call to its getter and then returned as is.
     * The requestType passed on later calls has no effect once an instance exists.
     */
    private var authorizedRetrofit: Retrofit? = null
    private var unAuthorizedRetrofit: Retrofit? = null
    private var blogsRetrofit: Retrofit? = null
    private var equityRetrofit: Retrofit? = null
    private var communicationRetrofit: Retrofit? = null

    /**
     * Adds the given Content-Type and a fixed API version header to every request on the
     * unauthenticated client. addHeader appends rather than replaces, so a header the request
     * already carries is sent alongside these values.
     */
    private fun interceptUnAuthorized(requestType: String, chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().addHeader("Content-Type", requestType).addHeader(
                "x-api-version",
                "1.0.0"
            ).build()
        )
    }

    /**
     * Unlike interceptUnAuthorized, this keeps an API version the caller already set. A request
     * carrying "x-api-version: 2" goes out with 2, while a request without the header gets
     * "1.0.0".
     */
    private fun interceptBlogs(requestType: String, chain: Interceptor.Chain): Response {
        val original = chain.request()
        val headers = original.headers
        val builder = original.newBuilder()
            .addHeader("Content-Type", requestType)
        // Headers.get returns the last value for the name, and builder.header then replaces all
        // existing values with that single one.
        if (headers["x-api-version"] != null) {
            headers["x-api-version"]?.let {
                builder.header(
                    "x-api-version",
                    it
                )
            }
        } else {
            builder.addHeader(
                "x-api-version",
                "1.0.0"
            )
        }
        // Content-Type is appended in both branches. Only the version header depends on the
        // original request.
        return chain.proceed(builder.build())
    }

    /**
     * Returns the given builder unchanged.
     */
    private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        return client
    }

    /**
     * Lazily builds the client for authenticated core calls. The request type is handed to
     * MFInterceptorRefreshToken, which runs as an application interceptor after the Sentry one
     * added in getHttpClientBuilder.
     */
    private fun getAuthorizedApiRetrofitAdapter(requestType: String): Retrofit {
        if (null == authorizedRetrofit) {
            val httpClient = getHttpClientBuilder()

            val dispatcher = Dispatcher()
            // Setting maxRequests to 1 makes this client's dispatcher run one asynchronous call at
            // a time and queue the rest. Synchronous execute calls are not limited by this
            // setting.
            dispatcher.maxRequests = 1
            httpClient.dispatcher(dispatcher)
            httpClient.addInterceptor(MFInterceptorRefreshToken(requestType))
            // With the flags (true, false, false) and no equity flag, getRetrofit falls to its
            // plain authorised branch, which uses BASE_URL.
            authorizedRetrofit = getRetrofit(getClient(httpClient), true, false, false)
        }
        return authorizedRetrofit!!
    }

    /**
     * Same client setup as the authorised core adapter, but it has its own dispatcher and cache.
     * Its calls therefore do not queue behind the core adapter's calls.
     */
    private fun getAuthorizedApiRetrofitAdapterForEquity(requestType: String): Retrofit {
        if (null == equityRetrofit) {
            val httpClient = getHttpClientBuilder()

            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 1
            httpClient.dispatcher(dispatcher)
            httpClient.addInterceptor(MFInterceptorRefreshToken(requestType))
            // equityAPI = true makes getRetrofit reach its equity branch, which rewrites the core
            // base path.
            equityRetrofit = getRetrofit(getClient(httpClient), true, false, false, equityAPI = true)
        }
        return equityRetrofit!!
    }

    /**
     * The blogs client has no token interceptor and no single-request dispatcher. Only the header
     * interceptor is added.
     */
    private fun getBlogsApiRetrofitAdapter(requestType: String): Retrofit {
        if (null == blogsRetrofit) {
            val httpClient = getHttpClientBuilder()
            // Adding to interceptors() has the same effect as addInterceptor. The interceptor is
            // placed after the Sentry interceptor already on the builder.
            httpClient.interceptors().add(
                Interceptor { chain -> interceptBlogs(requestType, chain) }
            )
            // Because blogsAPI is true, getRetrofit registers the blog enum adapters and selects
            // the fixed blog base URL.
            blogsRetrofit = getRetrofit(getClient(httpClient), false, false, true)
        }
        return blogsRetrofit!!
    }

    /**
     * Finishes a prepared builder. It installs the TLS socket factory, restricts connections to
     * TLS 1.2 and, when the preference is on, pins one host's certificate.
     */
    private fun getClient(httpClient: OkHttpClient.Builder): OkHttpClient {
        // The preference is read on every call. Since callers cache their clients, a change only
        // affects adapters built afterwards.
        val sslPinningEnabled = Preferences.getInstance(MyApplication.getInstance()).isSslPinningEnabled
        var certificatePinner: CertificatePinner? = null

        if (sslPinningEnabled) {
            // A stored key takes precedence. The bundled string resource is used only when
            // StringUtils reports the stored value as empty.
            var publicKey = Preferences.getInstance(MyApplication.getInstance()).publicKey
            if (StringUtils.isStringEmpty(publicKey)) {
                publicKey = MyApplication.getInstance().getString(R.string.default_public_key)
            }

            // Pins a single hostname. Connections to other hosts made through this client are not
            // checked against the pinner.
            certificatePinner =
                CertificatePinner.Builder().add("www.mfplatform.example", publicKey!!).build()
        }

        // Keeps the MODERN_TLS cipher suites but limits the protocol to TLS 1.2, so a server that
        // offers only other TLS versions fails the handshake.
        val specs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()

        // If TLSSocketFactory construction throws either of the caught exceptions, the builder
        // keeps OkHttp's default socket factory and the build continues.
        run {
            try {
                val sslContext = TLSSocketFactory()
                // OkHttp needs the trust manager together with the socket factory to build
                // certificate chains, which pinning relies on.
                httpClient.sslSocketFactory(sslContext, sslContext.systemDefaultTrustManager())
            } catch (e: KeyManagementException) {
            } catch (e: NoSuchAlgorithmException) {
            }
        }

        // certificatePinner is non-null here because it was assigned in the earlier branch under
        // the same condition.
        val defaultClient: OkHttpClient = if (sslPinningEnabled) {
            try {
                httpClient
                    .certificatePinner(certificatePinner!!)
                    .connectionSpecs(listOf(specs))
                    .build()
            } catch (unknownServiceException: Exception) {
                // The exception is logged, then the build is retried on the same builder, which
                // already carries the pinner set in the try block.
                CrashlyticsUtils.logHandledException(unknownServiceException)
                httpClient.connectionSpecs(listOf(specs)).build()
            }
        } else {
            // Without pinning, only the TLS 1.2 connection spec is applied.
            httpClient.connectionSpecs(listOf(specs)).build()
        }
        return defaultClient
    }

    /**
     * Authenticated client for notification endpoints, built like the core one with its own
     * single-request dispatcher. Passing (true, true, false) makes getRetrofit take its first
     * branch.
     */
    private fun getCommunicationApiRetrofitAdapter(requestType: String): Retrofit {
        if (null == communicationRetrofit) {
            val httpClient = getHttpClientBuilder()

            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 1
            httpClient.dispatcher(dispatcher)
            httpClient.addInterceptor(MFInterceptorRefreshToken(requestType))
            communicationRetrofit =
                getRetrofit(getClient(httpClient), true, communicationAPI = true, false)
        }
        return communicationRetrofit!!
    }

    /**
     * Created once during object initialisation from a single Json instance and shared by every
     * kotlinx-based adapter. Only this object can replace it.
     */
    var kotlinXConverterFactory: Converter.Factory = getKotlinxSerialisationConverterFactory()
        private set

    /**
     * Returns a constant, so COMMUNICATION_URL does not vary with build type the way serverUrl
     * does.
     */
    private fun getCommunicationServerUrl(): String {
        return "https://api.mfplatform.example/core/"
    }

    /**
     * Starting point for every client in this object. The Sentry interceptor is added first, so it
     * sits outermost among application interceptors added later.
     */
    private fun getHttpClientBuilder(): OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(SentryOkHttpInterceptor())
        // The return value is ignored because the same builder instance is returned.
        enableTls12OnPreLollipop(httpClient)
        return httpClient
    }

    /**
     * Registers the kotlinx converter under a UTF-8 JSON media type, which it uses for request
     * bodies.
     */
    private fun getKotlinxSerialisationConverterFactory(): Converter.Factory {
        val contentType = "application/json; charset=utf-8".toMediaType()
        // Reading kotlinJSONConfiguration here builds a fresh Json instance that only this factory
        // then holds.
        return kotlinJSONConfiguration.asConverterFactory(contentType)
    }

    // A new configuration is built on every access.
    val kotlinJSONConfiguration: Json
        get() = Json {
            // JSON fields with no matching property are skipped instead of failing decoding.
            this.ignoreUnknownKeys = true
            // Accepts relaxed input such as unquoted strings and keys.
            this.isLenient = true
            // A null for a non-null property that has a default, or an unknown enum name, decodes
            // to the property's default instead of throwing.
            this.coerceInputValues = true
            // Properties still at their default values are written when encoding request bodies.
            this.encodeDefaults = true
            // Null properties are left out on encoding, and missing nullable fields decode as
            // null.
            this.explicitNulls = false
        }

    /**
     * Chooses Gson enum adapters and a base URL from the flags. The four callers pass combinations
     * such as (true, true, false) for communication and (false, false, true) for blogs.
     */
    private fun getRetrofit(
        httpClient: OkHttpClient,
        isAuthorizedAPI: Boolean,
        communicationAPI: Boolean,
        blogsAPI: Boolean,
        equityAPI: Boolean = false
    ): Retrofit {

        val gsonBuilder = GsonBuilder()
        // Only one group of enum adapters is registered per adapter. Blog flags win over
        // communication, and anything else gets the mutual fund enum set.
        if (blogsAPI) {
            gsonBuilder.registerTypeAdapter(FIBlogPostOrder::class.java, FIBlogPostOrderSerializer())
                .registerTypeAdapter(FIBlogPostOrder::class.java, FIBlogPostOrderDeserializer())
                .registerTypeAdapter(FIBlogPostOrderBy::class.java, FIBlogPostOrderBySerializer())
                .registerTypeAdapter(FIBlogPostOrderBy::class.java, FIBlogPostOrderByDeserializer())
        } else if (communicationAPI) {
            // Notification event and message types each get a serializer and a deserializer.
            gsonBuilder.registerTypeAdapter(FINotificationEventType::class.java, FINotificationEventTypeSerializer())
                .registerTypeAdapter(FINotificationEventType::class.java, FINotificationEventTypeDeserializer())
                .registerTypeAdapter(FINotificationMessageType::class.java, FINotificationMessageTypeSerializer())
                .registerTypeAdapter(FINotificationMessageType::class.java, FINotificationMessageTypeDeserializer())
        } else {
            // Each mutual fund enum gets a paired serializer and deserializer. MFSIPAction uses
            // the adapters named MFCurrentSIPAction as they stand.
            gsonBuilder.registerTypeAdapter(MFBankType::class.java, MFBankTypeSerializer())
                .registerTypeAdapter(MFBankType::class.java, MFBankTypeDeserializer())
                .registerTypeAdapter(MFDividendOption::class.java, MFDividendOptionSerializer())
                .registerTypeAdapter(MFDividendOption::class.java, MFDividendOptionDeserializer())
                .registerTypeAdapter(MFInvestorType::class.java, MFInvestorTypeSerializer())
                .registerTypeAdapter(MFInvestorType::class.java, MFInvestorTypeDeserializer())
                .registerTypeAdapter(MFJointInvestorType::class.java, MFJointInvestorTypeSerializer())
                .registerTypeAdapter(MFJointInvestorType::class.java, MFJointInvestorTypeDeserializer())
                .registerTypeAdapter(MFOrderType::class.java, MFOrderTypeSerializer())
                .registerTypeAdapter(MFOrderType::class.java, MFOrderTypeDeserializer())
                .registerTypeAdapter(MFProductCode::class.java, MFProductCodeSerializer())
                .registerTypeAdapter(MFProductCode::class.java, MFProductCodeDeserializer())
                .registerTypeAdapter(MFSchemeOption::class.java, MFSchemeOptionSerializer())
                .registerTypeAdapter(MFSchemeOption::class.java, MFSchemeOptionDeserializer())
                .registerTypeAdapter(MFSchemeType::class.java, MFSchemeTypeSerializer())
                .registerTypeAdapter(MFSchemeType::class.java, MFSchemeTypeDeserializer())
                .registerTypeAdapter(MFSIPFrequency::class.java, MFSIPFrequencySerializer())
                .registerTypeAdapter(MFSIPFrequency::class.java, MFSIPFrequencyDeserializer())
                .registerTypeAdapter(MFSTPType::class.java, MFSTPTypeSerializer())
                .registerTypeAdapter(MFSTPType::class.java, MFSTPTypeDeserializer())
                .registerTypeAdapter(MFStepupSIPFrequency::class.java, MFStepupSIPFrequencySerializer())
                .registerTypeAdapter(MFStepupSIPFrequency::class.java, MFStepupSIPFrequencyDeserializer())
                .registerTypeAdapter(FIProduct::class.java, FIProductSerializer())
                .registerTypeAdapter(FIProduct::class.java, FIProductDeserializer())
                .registerTypeAdapter(MFMandateFrequency::class.java, MFMandateFrequencySerializer())
                .registerTypeAdapter(MFMandateFrequency::class.java, MFMandateFrequencyDeserializer())
                .registerTypeAdapter(MFMandateType::class.java, MFMandateTypeSerializer())
                .registerTypeAdapter(MFMandateType::class.java, MFMandateTypeDeserializer())
                .registerTypeAdapter(MFBankAccountType::class.java, MFBankAccountTypeSerializer())
                .registerTypeAdapter(MFBankAccountType::class.java, MFBankAccountTypeDeserializer())
                .registerTypeAdapter(MFAccountType::class.java, MFAccountTypeSerializer())
                .registerTypeAdapter(MFAccountType::class.java, MFAccountTypeDeserializer())
                .registerTypeAdapter(MFSIPAction::class.java, MFCurrentSIPActionSerializer())
                .registerTypeAdapter(MFSIPAction::class.java, MFCurrentSIPActionDeserializer())
                .registerTypeAdapter(MFSTPAction::class.java, MFSTPActionSerializer())
                .registerTypeAdapter(MFSTPAction::class.java, MFSTPActionDeserializer())
                .registerTypeAdapter(MFSTPFrequency::class.java, MFSTPFrequencySerializer())
                .registerTypeAdapter(MFSTPFrequency::class.java, MFSTPFrequencyDeserializer())
                .registerTypeAdapter(MFRiskProfileType::class.java, MFRiskProfileTypeSerializer())
                .registerTypeAdapter(MFRiskProfileType::class.java, MFRiskProfileTypeDeserializer())
                .registerTypeAdapter(MFPowerSTPActionType::class.java, MFPowerSTPActionTypeSerializer())
                .registerTypeAdapter(MFPowerSTPActionType::class.java, MFPowerSTPActionTypeDeserializer())
                .registerTypeAdapter(MFPowerSTPFrequency::class.java, MFPowerSTPFrequencySerializer())
                .registerTypeAdapter(MFPowerSTPFrequency::class.java, MFPowerSTPFrequencyDeserializer())
                .registerTypeAdapter(MFLookupType::class.java, MFLookupTypeSerializer())
                .registerTypeAdapter(MFLookupType::class.java, MFLookupTypeDeserializer())
                .registerTypeAdapter(MFManagementUserRole::class.java, MFManagementUserRoleSerializer())
                .registerTypeAdapter(MFManagementUserRole::class.java, MFManagementUserRoleDeserializer())
                .registerTypeAdapter(MFDay::class.java, MFDaySerializer())
                .registerTypeAdapter(MFDay::class.java, MFDayDeserializer())
        }
        val gson = gsonBuilder
            .create()

        // The order of these branches matters. The equity call passes isAuthorizedAPI = true, so
        // checking isAuthorizedAPI before the equity case would send equity calls to the core base
        // URL.
        return when {
            // Needs both flags. A call with communicationAPI = true but isAuthorizedAPI = false
            // would fall through to the later branches.
            isAuthorizedAPI && communicationAPI -> {
                getRetrofitBuilderForCommunicationAPI(gson, httpClient)
            }
            blogsAPI -> {
                getRetrofitBuilderForBlogsAPI(gson, httpClient)
            }
            // Reached only when neither the communication nor the blogs case matched.
            isAuthorizedAPI && equityAPI -> {
                getRetrofitBuilderForEquityAPI(httpClient)
            }
            isAuthorizedAPI -> {
                getRetrofitBuilder(gson, httpClient)
            }
            else -> {
                getRetrofitBuilderForAuthAPI(gson, httpClient)
            }
        }
    }

    /**
     * Authorised core adapter: BASE_URL with the shared kotlinx converter and the given client.
     */
    private fun getRetrofitBuilder(gson: Gson, httpClient: OkHttpClient): Retrofit {
        val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
        return retrofit
    }

    /**
     * Uses the same URL and converter as getRetrofitBuilder. The two adapters differ only in the
     * client passed in, which lacks the token interceptor and dispatcher limit.
     */
    private fun getRetrofitBuilderForAuthAPI(gson: Gson, httpClient: OkHttpClient): Retrofit {
        val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
        return retrofit
    }

    /**
     * Uses a fixed blog API base URL, independent of BASE_URL and the build type.
     */
    private fun getRetrofitBuilderForBlogsAPI(gson: Gson, httpClient: OkHttpClient): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.mfplatform.example/blog/wp-json/wp/")
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
        return retrofit
    }

    /**
     * Derives the notification base URL from COMMUNICATION_URL.
     */
    private fun getRetrofitBuilderForCommunicationAPI(
        gson: Gson,
        httpClient: OkHttpClient
    ): Retrofit {
        var baseUrl = COMMUNICATION_URL
        if (baseUrl.endsWith("/core")) {
            baseUrl = baseUrl.removeSuffix("/core").plus("/communication")
        }
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
        return retrofit
    }

    /**
     * Derives the equity base URL from BASE_URL. This adapter takes no Gson because only the
     * kotlinx converter is installed.
     */
    private fun getRetrofitBuilderForEquityAPI(httpClient: OkHttpClient): Retrofit {
        var baseUrl = BASE_URL
        if (baseUrl.endsWith("/core")) {
            baseUrl = baseUrl.removeSuffix("/core").plus("/equity")
        }
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
        return retrofit
    }

    /**
     * Lazily builds the adapter for calls made without a token. It has no refresh interceptor and
     * no dispatcher limit, only the two fixed headers.
     */
    private fun getUnAuthorizedApiRetrofitAdapter(requestType: String): Retrofit {
        if (null == unAuthorizedRetrofit) {
            val httpClient = getHttpClientBuilder()
            httpClient.interceptors().add(
                Interceptor { chain -> interceptUnAuthorized(requestType, chain) }
            )
            // All three flags are false, so getRetrofit reaches its final branch and registers the
            // mutual fund enum adapters.
            unAuthorizedRetrofit = getRetrofit(getClient(httpClient), false, false, false)
        }
        return unAuthorizedRetrofit!!
    }

    /**
     * Returns the URL captured at initialisation, not a fresh read of serverUrl.
     */
    fun getBASE_URL(): String {
        return BASE_URL
    }

    /**
     * These five public getters all pass "application/json" and return the cached adapter for
     * their endpoint group.
     */
    val jsonAuthorizedApiRetrofitAdapter: Retrofit get() {
        return getAuthorizedApiRetrofitAdapter("application/json")
    }

    val jsonAuthorizedApiRetrofitAdapterForEquity: Retrofit get() {
        return getAuthorizedApiRetrofitAdapterForEquity("application/json")
    }

    val jsonBlogsApiRetrofitAdapter: Retrofit get() {
        return getBlogsApiRetrofitAdapter("application/json")
    }

    val jsonCommunicationApiRetrofitAdapter: Retrofit get() {
        return getCommunicationApiRetrofitAdapter("application/json")
    }

    val jsonUnAuthorizedApiRetrofitAdapter: Retrofit get() {
        return getUnAuthorizedApiRetrofitAdapter("application/json")
    }

    /**
     * Builds a new Retrofit and OkHttp client on every access. These clients skip getClient, so
     * they get no pinning and no TLS 1.2 restriction, and they use a default Gson converter
     * without the custom enum adapters.
     */
    val s3APIRetrofitBuilder: Retrofit get() {
        return Retrofit.Builder().baseUrl("https://cdn.mfplatform.example/mobile/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(getHttpClientBuilder().build()).build()
    }

    /**
     * Same setup as s3APIRetrofitBuilder, rooted at the CDN host itself rather than its mobile
     * path.
     */
    val s3APIRetrofitBuilderForAddress: Retrofit get() {
        return Retrofit.Builder().baseUrl("https://cdn.mfplatform.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(getHttpClientBuilder().build()).build()
    }

    /**
     * Evaluated on each access. BASE_URL, however, stores only the value read at initialisation.
     */
    val serverUrl: String get() {
        // The build-type comparison ignores case. Only that build reads the server URL from
        // preferences; every other build uses the constant.
        return if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) {
            Preferences.getInstance(MyApplication.getInstance()).serverUrlMfRevamp
        } else {
            "https://api.mfplatform.example/core/"
        }
    }
}
