package com.belvatix.rest;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvatix.util.Constant;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Only holds a static service instance; the constructor is private.
 */
public class RestClient extends Activity {

    private static CommonService service;

    static {
        // Runs once, when the class is first loaded, so Constant.URL must be set by then.
        initService();
    }

    private RestClient() {

    }

    private static void initService() {

        // The date format reads milliseconds and the zone, for example 2000-01-31T12:00:00.000+0000.
        // A trailing Z, as in 2000-01-31T12:00:00.000Z, is no offset that Z reads, so Gson reads it
        // by its ISO 8601 fallback, also as UTC.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ItemTypeAdapterFactory())
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSZ")
                .create();

        // One shared service for the whole app. Every call on it uses this Gson setup.
        service = buildAdapter(Constant.URL, gson).create(CommonService.class);

    }

    private static RestAdapter buildAdapter(String url, Gson gson) {
        // FULL logging reads each body into memory, so a callback can read it again: the typed
        // lists re-read it for total_page, is_blocked or total_records. Under BASIC Retrofit 1.9
        // hands success a body already read and closed, and those reads always fail.
        return new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(url)
                .setConverter(new GsonConverter(gson))
                .build();
    }


    public static CommonService getMutualTransfer() {

        return service;
    }


}
