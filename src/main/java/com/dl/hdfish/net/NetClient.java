/*
 * Builds one Retrofit service for every API call: getInstance creates the client on first use and
 * later calls reuse it. BASE_IMG_URL and the Retrofit base URL are read from the same string
 * resource, so changing that resource moves file addresses and API calls together.
 */
package com.dl.hdfish.net;

import com.dl.hdfish.R;
import com.dl.hdfish.utils.RxUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：懒加载的单例，持有一个 Retrofit 生成的 FishApi。
 * 接口地址取自资源 R.string.base_url（res/values/config.xml），需以 "/" 结尾；
 * 读取资源用的 Context 来自 RxUtils.init，所以要在 Application.onCreate 之后使用。
 */
public class NetClient {

    /**
     * 图片、视频地址前缀。接口返回的文件路径是相对路径（如 "upload/a.jpg"），调用处直接拼在它后面。
     */
    public static String BASE_IMG_URL = baseUrl();

    /**
     * Created lazily in getInstance and never reset.
     */
    private static NetClient mInstance;

    private final FishApi fishApi;

    private NetClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        fishApi = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FishApi.class);
    }

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized NetClient getInstance() {
        if (mInstance == null) {
            mInstance = new NetClient();
        }
        return mInstance;
    }

    public FishApi getFishApi() {
        return fishApi;
    }

    /**
     * BASE_IMG_URL calls this when the class is initialized, so the first time NetClient is
     * touched at all, not only getInstance, must come after RxUtils.init.
     */
    private static String baseUrl() {
        return RxUtils.getContext().getString(R.string.base_url);
    }
}
