/*
 * Sets up app-wide services once per process and exposes them through static fields, which other
 * code may read only after onCreate has run; until then application and http are null.
 */
package com.galravex.pdftool.base;

import android.app.Application;

import com.ejlchina.okhttps.ConvertProvider;
import com.ejlchina.okhttps.HTTP;
import com.galravex.pdftool.greendao.dao.DaoMaster;
import com.galravex.pdftool.greendao.dao.DaoSession;
import com.tencent.mmkv.MMKV;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application. onCreate keeps the instance, starts PdfBox's resource loader and MMKV, builds
 * the HTTP client for the app's server and opens the greenDAO session.
 * The server's base URL is the system property "pdftool.server", default http://203.0.113.10/ssm/,
 * so a run can point the app at a server of its own.
 */
public class IApplication extends Application {

    public static IApplication application;

    /** Shared worker threads for file work off the UI thread. */
    public static ExecutorService executorService = Executors.newCachedThreadPool();

    /** Client of the app's server; paths such as "pdf/app/v1/upload" are relative to its base URL. */
    public static HTTP http;

    private DaoSession daoSession;

    public static IApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        PDFBoxResourceLoader.init(getApplicationContext());
        MMKV.initialize(this);

        // Injects the JSON convertor found on the class path, which toBean needs.
        HTTP.Builder builder = HTTP.builder().baseUrl(System.getProperty("pdftool.server", "http://203.0.113.10/ssm/"));
        // Must run on the builder before build(), since the built client keeps the builder's
        // settings.
        ConvertProvider.inject(builder);
        http = builder.build();

        // The database file is pdftool.db in the app's databases folder; with this helper a new
        // SCHEMA_VERSION empties it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "pdftool.db");
        // getWritableDb opens or creates the file on the main thread here and runs
        // OpenHelper.onCreate on first use; newSession uses the session identity scope.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
