/*
 * Retrofit service with one parameterless GET per backend table; each path is resolved against the
 * base address of the Retrofit instance that builds it, and every reply parses into the same
 * Record shape.
 */
package com.lantevia.numbervideocallchat.Util;

import com.lantevia.numbervideocallchat.Model.Record;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The backend's settings tables, one GET each, relative to the backend address.
 */
public interface AirtableApi {

    @GET("AdsControl")
    Call<Record> getAdsControl();

    @GET("NetworkId")
    Call<Record> getNetworkId();

    @GET("MoreAppLinks")
    Call<Record> getMoreAppLinks();

    @GET("CustomInterAd")
    Call<Record> getAllCustomInterAd();

    @GET("SingleCustomInterAd")
    Call<Record> getAllSignleCustomInterAd();

    @GET("CardViewAdData")
    Call<Record> getCardViewAdData();
}
