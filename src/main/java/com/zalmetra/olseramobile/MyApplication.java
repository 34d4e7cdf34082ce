/*
 * Prepares process-wide services at startup: it applies the locale from GlobalVars, sets up the
 * shared image loader, starts the Facebook SDK and opens the local Sprinkles database. The one
 * migration added here creates seven tables and four indexes, among them the link table that
 * MainActivity queries by id, and cart and wish-list tables with combo child rows. The static
 * updateLanguage helpers can reapply a locale later, either from an explicit code or from the
 * stored override.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalmetra.olseramobile.utils.GlobalVars;

import java.util.Locale;

import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Sprinkles;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        //force override using specific locale
        updateLanguage(this, GlobalVars.locale);
        initImageLoader(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        final Sprinkles sprinkles = Sprinkles.init(getApplicationContext(), "olseramobile5", 0); //increase db version everytime DB change

        // Each CREATE TABLE and CREATE INDEX lacks IF NOT EXISTS, so this migration succeeds only
        // on a database that has none of these objects yet. The pre and post hooks do nothing.
        sprinkles.addMigration(new Migration() {
            @Override
            protected void onPreMigrate() {
            }

            @Override
            protected void doMigration(SQLiteDatabase db) {
                // Product groups form a tree through parent_id within a store, and view_order
                // gives their display order.
                String SQL_CREATE_PRODUCT_GROUP = "CREATE TABLE product_group (" +
                        "id INTEGER PRIMARY KEY," +
                        "store_id INTEGER," +
                        "parent_id INTEGER," +
                        "name TEXT," +
                        "view_order INTEGER," +
                        "extra TEXT)";
                db.execSQL(SQL_CREATE_PRODUCT_GROUP);

                // Side-list links for each store. MainActivity looks a row up by the id in a URI's
                // lid parameter and reads its extra column as JSON that may hold sublinks.
                String SQL_CREATE_LINK = "CREATE TABLE link (" +
                        "id INTEGER PRIMARY KEY," +
                        "store_id INTEGER," +
                        "title TEXT," +
                        "link_type_id TEXT," +
                        "link_url TEXT, " +
                        "link_id INTEGER," +
                        "url_route TEXT," +
                        "view_order INTEGER," +
                        "extra TEXT)";
                db.execSQL(SQL_CREATE_LINK);

                // One row per order, with shipping, dropship, payment and totals as flat columns
                // and money as REAL. The id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an
                // insert without an id gets SQLite's next rowid.
                String SQL_CREATE_CART_ORDER = "CREATE TABLE cart_order (" +
                        "id INTEGER PRIMARY KEY," +
                        "customer_id INTEGER," +
                        "shipping_to TEXT," +
                        "shipping_phone TEXT," +
                        "shipping_address TEXT," +
                        "shipping_country_id TEXT," +
                        "shipping_country_name TEXT," +
                        "shipping_state_id INTEGER," +
                        "shipping_state_name TEXT," +
                        "shipping_city_id INTEGER," +
                        "shipping_city_name TEXT," +
                        "shipping_subdistrict_id INTEGER," +
                        "shipping_subdistrict_name TEXT," +
                        "shipping_postal_code TEXT," +
                        "shipping_courier_id TEXT," +
                        "shipping_courier_name TEXT," +
                        "shipping_service_type TEXT," +
                        "shipping_edt_days TEXT," +
                        "dropship_store TEXT," +
                        "dropship_sender TEXT," +
                        "dropship_phone TEXT," +
                        "currency_id TEXT," +
                        "order_amount REAL," +
                        "discount_amount REAL," +
                        "shipping_cost REAL," +
                        "tax_amount REAL," +
                        "total_amount REAL," +
                        "discount_code TEXT," +
                        "discount_title TEXT," +
                        "tax_name TEXT," +
                        "tax_rate REAL," +
                        "total_weight REAL," +
                        "note TEXT," +
                        "payment_mode_id INTEGER," +
                        "payment_mode_name TEXT," +
                        "payment_instructions TEXT," +
                        "extra TEXT," +
                        "created_date INTEGER)";
                db.execSQL(SQL_CREATE_CART_ORDER);

                // Cart lines hold a product with optional variant and combo ids; qty is REAL, so
                // fractional quantities fit. AUTOINCREMENT keeps ids of deleted rows from being
                // reused.
                String SQL_CREATE_CART_ITEM = "CREATE TABLE cart_item (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "product_id INTEGER," +
                        "name TEXT," +
                        "variant_id INTEGER," +
                        "variant_name TEXT," +
                        "product_combo_id INTEGER," +
                        "qty REAL," +
                        "currency_id TEXT," +
                        "price REAL," +
                        "weight REAL," +
                        "photo_url TEXT," +
                        "extra TEXT," +
                        "created_date INTEGER)";
                db.execSQL(SQL_CREATE_CART_ITEM);

                // Parts of a combo line point back to their cart_item row through cart_item_id,
                // the column indexed further down.
                String SQL_CREATE_CART_COMBO_ITEM = "CREATE TABLE cart_combo_item (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "cart_item_id INTEGER," +
                        "product_id INTEGER," +
                        "product_name TEXT," +
                        "variant_id INTEGER," +
                        "variant_name TEXT," +
                        "qty REAL," +
                        "photo_url TEXT," +
                        "extra TEXT)";
                db.execSQL(SQL_CREATE_CART_COMBO_ITEM);

                // wish_item repeats cart_item column for column, and wish_combo_item repeats
                // cart_combo_item with wish_item_id as its parent link.
                String SQL_CREATE_WISH_ITEM = "CREATE TABLE wish_item (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "product_id INTEGER," +
                        "name TEXT," +
                        "variant_id INTEGER," +
                        "variant_name TEXT," +
                        "product_combo_id INTEGER," +
                        "qty REAL," +
                        "currency_id TEXT," +
                        "price REAL," +
                        "weight REAL," +
                        "photo_url TEXT," +
                        "extra TEXT," +
                        "created_date INTEGER)";
                db.execSQL(SQL_CREATE_WISH_ITEM);

                String SQL_CREATE_WISH_COMBO_ITEM = "CREATE TABLE wish_combo_item (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "wish_item_id INTEGER," +
                        "product_id INTEGER," +
                        "product_name TEXT," +
                        "variant_id INTEGER," +
                        "variant_name TEXT," +
                        "qty REAL," +
                        "photo_url TEXT," +
                        "extra TEXT)";
                db.execSQL(SQL_CREATE_WISH_COMBO_ITEM);

                // Each index matches a lookup column: groups by store and parent, links by store,
                // and combo parts by their parent item.
                String SQL_INDEX_PRODUCT_GROUP = "CREATE INDEX product_group_index ON product_group(store_id, parent_id)";
                db.execSQL(SQL_INDEX_PRODUCT_GROUP);
                String SQL_INDEX_LINK = "CREATE INDEX link_index ON link(store_id)";
                db.execSQL(SQL_INDEX_LINK);
                String SQL_INDEX_COMBO_ITEM = "CREATE INDEX cart_combo_item_index ON cart_combo_item(cart_item_id)";
                db.execSQL(SQL_INDEX_COMBO_ITEM);
                String SQL_INDEX_WISH_COMBO_ITEM = "CREATE INDEX wish_combo_item_index ON wish_combo_item(wish_item_id)";
                db.execSQL(SQL_INDEX_WISH_COMBO_ITEM);
            }

            @Override
            protected void onPostMigrate() {
            }
        });
    }

    public static void updateLanguage(Context ctx) {
        // Reads an override code from the default shared preferences under locale_override; an
        // empty or missing value falls back to the device default.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String lang = prefs.getString("locale_override", "");
        updateLanguage(ctx, lang);
    }

    /**
     * Builds a fresh Configuration with only the locale set and applies it to ctx's resources, so
     * later lookups through those resources use it. An empty or null lang picks
     * Locale.getDefault().
     */
    public static void updateLanguage(Context ctx, String lang) {
        Configuration cfg = new Configuration();
        if (!TextUtils.isEmpty(lang))
            cfg.locale = new Locale(lang);
        else
            cfg.locale = Locale.getDefault();

        ctx.getResources().updateConfiguration(cfg, null);
    }

    public static void initImageLoader(Context context) {
        // Priority NORM_PRIORITY - 2 is 3, below normal threads. The memory cache keeps one size
        // per image, disk files are named by MD5 hash, and LIFO loads the most recently requested
        // images first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); // Remove for release app

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }
}
