/*
 * Runs a keyword search against many remote pages at once and shows the merged, de-duplicated
 * magnet hashes in a list. onCreate reads the query from the "q" extra and the hosts, app names
 * and menu labels from the "setting" preferences, then starts a worker thread that fires
 * asynchronous OkHttp requests. Each callback scrapes its response with a regex into MagnetInfo
 * objects, turns them into a JSON string with Gson and posts it to ciliHandler. ciliHandler runs
 * on the main thread: it drops hashes already in hashList, appends rows to listems and refreshes
 * the adapter. Tapping a row stores its hash in infohash and opens a menu whose label decides
 * between open, copy and one of two configured external apps.
 */
package com.jalsaren.qiye.sear;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SearchActivity extends AppCompatActivity {


    /**
     * Prefix for dabaicai and dabaicai2, read from the "s1url" setting; the request path is
     * appended directly, so it is expected to end with a slash, as the fallback set in onCreate
     * does.
     */
    private String baseUrl;
    /**
     * Host placed in the https URL of dabaicaiiphttp and handed to HttpDns2 in dabaicai3; read
     * from the "setting" preferences in onCreate.
     */
    private String iphttp;
    /**
     * Host used by dabaicaicdn, which adds port 7965 to it.
     */
    private String cdnip;
    /**
     * Worker that launches the requests; onDestroy interrupts it, which ends it only while it
     * sleeps or at the page loop check.
     */
    private Thread searchThread;


    private ListView listView;
    private TextView mTextMessage;
    /**
     * Hash of the last tapped row, set in ResultClickListener and read by open, copy, openjsxz1
     * and openjsxz2 to build the magnet URI.
     */
    private String infohash;
    /**
     * Shown at the end of onCreate, dismissed by the first result message ciliHandler handles and
     * again in onDestroy.
     */
    public ProgressDialog PDloading;
    /**
     * Trimmed search word from the "q" extra, passed to every scraper.
     */
    public String qData;
    /**
     * Menu label, package, activity class and download page of the first external app; the label
     * is compared with the tapped menu item to route to openjsxz1.
     */
    public String jsxzname1;
    public String jsxzbm1;
    public String jsxzbmm1;
    public String jsxzdurl1;

    /**
     * Same four values for the second external app, routed to openjsxz2.
     */
    public String jsxzname2;
    public String jsxzbm2;
    public String jsxzbmm2;
    public String jsxzdurl2;

    /**
     * Filled from the CHANNEL meta-data only when the user accepts an install prompt, then
     * appended to the download page as from=.
     */
    private int channelId;




    /**
     * Labels of the row dialog; the click handler dispatches on label text, not position, so a
     * label acts only if it equals one of the fixed strings or jsxzname1 or jsxzname2.
     */
    public String[] menu;

   /**
    * Hashes already shown; every read and write happens in checkHash, which only ciliHandler calls
    * on the main thread.
    */
   public ArrayList hashList=new ArrayList();
    private String urltou;


    /**
     * Created during field initialisation, which runs on the main thread, so this no-argument
     * Handler is bound to the main looper; network callbacks post JSON strings here and the list
     * and adapter are only touched on that thread.
     */
    private Handler ciliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // msg.obj is a Gson array of MagnetInfo, so each element carries a "hash" and an
            // "info" string.
            String jsonstr = (String) msg.obj;

            // Any parse error or missing field abandons the rest of this batch, but rows already
            // added stay and the dismiss and adapter refresh below still run.
            try {
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonElements = jsonParser.parse(jsonstr).getAsJsonArray();
                //遍历每一个item。根据对象调用getAsJsonObject方法
                for (JsonElement jsonelement : jsonElements) {
                    JsonObject jo = jsonelement.getAsJsonObject();

                    //去重
                    if (!checkHash(jo.get("hash").getAsString())) {
                        Map<String, Object> listem = new HashMap<String, Object>();
                        // Scrapers join the title and the size text with "|nn|"; here it becomes a
                        // line break for the list cell.
                        listem.put("info", jo.get("info").getAsString().replace("|nn|","\n"));
                        listem.put("hash", jo.get("hash").getAsString());
                        listems.add(listem);
                    }
                }

            } catch (Exception ignored) {
            }
            // The dialog closes on the first message that arrives, even one with zero rows; later
            // dismiss calls on the already closed dialog do nothing.
            PDloading.dismiss();
            // listems is the adapter's backing list, so this redraws the list with the rows just
            // appended.
            simplead.notifyDataSetChanged();
        }

    };

    /**
     * Rows for simplead; each map holds "info", which is shown, and "hash", which is read on
     * click. Only ciliHandler appends to it.
     */
    public List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
    public SimpleAdapter simplead;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {


            // Home closes this screen and returns to whichever activity started it; dashboard
            // opens UserActivity on top. Returning true selects the item, other ids return false
            // and leave the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    finish();
                    return true;

                case R.id.navigation_dashboard:
                    Intent intent2 = new Intent();
                    intent2.setClass(SearchActivity.this, UserActivity.class);
                    SearchActivity.this.startActivity(intent2);
                    return true;


            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_search);
        BottomNavigationView navView = findViewById(R.id.nav_view);


        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View decorView = getWindow().getDecorView();

        // Asks for dark status bar icons, which suit a light status bar background.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // De-duplication starts empty for each search screen.
        hashList.clear();

        urltou = getUrlTime();
        // Only the first key is bound because to holds a single view id; "hash" stays in the map
        // for the click handler.
        String[] from = {"info", "hash"};
        int[] to = {R.id.listInfo};
        // The adapter keeps a reference to listems, which is why ciliHandler only appends to that
        // list and then notifies.
        simplead = new SimpleAdapter(this, listems, R.layout.list_down_info, from, to);
        listView = findViewById(R.id.downinfolist);
        listView.setAdapter(simplead);
        listView.setOnItemClickListener(new ResultClickListener());

         Toast.makeText(getApplicationContext(), "本APP是一个本地数据爬虫工具，所有数据均来自您自己输入的关键字从互联网检索结果", Toast.LENGTH_SHORT).show();


        Intent intent = getIntent();
        if (intent != null) {
            // The "q" extra is required: without it getStringExtra returns null and trim throws.
            qData = intent.getStringExtra("q").trim();
            SharedPreferences addresses = getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The defaults apply only when these keys were never stored.
            iphttp = addresses.getString("iphttp", "203.0.113.10");
            cdnip = addresses.getString("cdnip", "203.0.113.11");

            // Gson returns null for the empty default, so with no stored "menu" toArray throws and
            // the catch below installs the built-in labels, package names and pages; any other
            // failure in this block lands there too.
            try {
                SharedPreferences readSet = getSharedPreferences("setting", Context.MODE_PRIVATE);

                jsxzname1 = readSet.getString("jsxzname1", "");
                jsxzbm1 = readSet.getString("jsxzbm1", "");
                jsxzbmm1 = readSet.getString("jsxzbmm1", "");
                jsxzdurl1 = readSet.getString("jsxzdurl1", "");

                jsxzname2 = readSet.getString("jsxzname2", "");
                jsxzbm2 = readSet.getString("jsxzbm2", "");
                jsxzbmm2 = readSet.getString("jsxzbmm2", "");
                jsxzdurl2 = readSet.getString("jsxzdurl2", "");

                baseUrl = readSet.getString("s1url", "");

                String readmenutoJs = readSet.getString("menu", "");

                List<String> menulistnew = new Gson().fromJson(readmenutoJs, new TypeToken<List<String>>() {
                }.getType());
                menu = menulistnew.toArray(new String[menulistnew.size()]);


            } catch (Exception e) {
                // These labels equal the jsxzname1 and jsxzname2 values set just below, which is
                // how the click handler routes them to openjsxz1 and openjsxz2.
                menu = new String[]{"打开链接.", "高速下载", "复制链接", "取消"};
                jsxzname1 = "打开链接.";
                jsxzname2 = "高速下载";

                jsxzbm1 = "com.bieqixz01026.dlaplaybq126";
                jsxzbmm1 = "com.bieqixz01026.dlaplaybq126.MagnetActivity";
                jsxzdurl1 = "https://download.example/?from=1";
                jsxzbm2 = "com.bieqixz01026.dlaplaybq126";
                jsxzbmm2 = "com.bieqixz01026.dlaplaybq126.MagnetActivity";
                jsxzdurl2 = "https://download.example/?from=1";
                baseUrl = "https://search.example/";
                Toast.makeText(getApplicationContext(), "读不到配置，使用本地配置，请截图发给客服", Toast.LENGTH_LONG).show();


            }

            // Each call only enqueues an asynchronous request and returns at once, so the sleeps
            // stagger the batches instead of waiting for replies. Counting the calls, 24 requests
            // go out before the page loop and 50 inside it.
            searchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dabaicaiiphttp(qData,"16");
                        dabaicaiiphttp(qData,"11");
                        dabaicaiiphttp(qData,"1");
                        dabaicaiiphttp(qData,"6");

                        dabaicai2(qData, "16");
                        dabaicai2(qData, "1");
                        dabaicai2(qData, "11");
                        dabaicai3(qData, "11");
                        dabaicai3(qData, "6");
                        dabaicai3(qData, "1");
                        dabaicai3(qData, "16");
                        dabaicai3(qData, "21");
                        // An interrupt from onDestroy during any sleep throws
                        // InterruptedException, caught below, which returns before the page loop
                        // starts.
                        Thread.sleep(1500);
                        dabaicaicdn(qData, "1");
                        dabaicaicdn(qData, "6");
                        dabaicaicdn(qData, "11");
                        dabaicaicdn(qData, "16");
                        dabaicaicdn(qData, "21");
                        dabaicaicdn(qData, "26");
                        dabaicaicdn(qData, "31");
                        Thread.sleep(1500);
                        dabaicai(qData, "1");
                        dabaicai(qData, "6");
                        dabaicai(qData, "11");
                        dabaicai(qData, "16");
                        dabaicai(qData, "21");
                        Thread.sleep(1000);
                    } catch (Exception ignored) {
                        return;
                    }
                    // Pages 1 to 10 for each of the five page scrapers; the interrupt check stops
                    // issuing further pages once onDestroy has interrupted the thread.
                    for (int i = 1; i <= 10 && !Thread.currentThread().isInterrupted(); i++) {
                        try {
                            zhongziso1(qData, String.valueOf(i));
                            btmovi(qData,String.valueOf(i));
                            sokankan69(qData,String.valueOf(i));
                            btso(qData, String.valueOf(i));
                            btsow(qData, String.valueOf(i));

                        } catch (Exception ee) {

                        }
                    }


                }
            });
            searchThread.start();


        }
        // Assigned after the thread starts, yet still before any result is handled: messages queue
        // on the main thread, which stays busy in onCreate until it returns.
        PDloading = ProgressDialog.show(SearchActivity.this, "", "通过您自己输入的关键字从互联网中检索数据中...");
        PDloading.setCancelable(true);
        PDloading.show();

        // Covers a stored menu that parsed to an empty list and the case with no intent. The names
        // "1" and "2" match none of these labels, so only open and copy act and "取消" just closes
        // the dialog.
        if (menu == null || menu.length == 0) {
            menu = new String[]{"打开", "复制链接", "取消",};
            jsxzname1 = "1";
            jsxzname2 = "2";
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the first bottom tab each time the screen is shown, for example after
        // returning from UserActivity, so the highlighted tab matches this screen.
        BottomNavigationView navView = findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        MenuItem menuItem = menu.getItem(0);

        menuItem.setChecked(true);
    }





    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super keeps its window from outliving the finished activity.
        if (PDloading != null) {
            PDloading.dismiss();
        }
        if (searchThread != null) {
            searchThread.interrupt();
        }
        super.onDestroy();

    }


    /**
     * Queries b3.php on the iphttp host with the Rc4-encrypted word, td=2 and the page, and
     * expects a body of tokens between double slashes whose two pipe-separated parts are each
     * passed through Rc4.decrypt.
     */
    private void dabaicaiiphttp(String word, String page) {

        try {
            Rc4 rc4 = new Rc4();
            String encryptedWord = rc4.encrypt(word);
            String url = "https://"+iphttp+"/b3.php?q="+encryptedWord+"&td=2&p="+page;


            Request request = new Request.Builder().url(url).get().build();
            // onFailure only records an analytics event, so a host that cannot be reached adds no
            // rows and the progress dialog waits for another source.
            new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new trustAllManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("SiphttponFailure", "1");
                    TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计错误信息
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read before the try, so an I/O error while reading it does not
                    // reach the catch event below.
                    String responseBody = response.body().string();
                    int responseCode=response.code();

                    try {


                        // Both groups are word characters only, matched lazily between a leading
                        // and a trailing "//"; for //abc|def// group 1 is abc and group 2 is def,
                        // and each is decrypted with a fresh Rc4 instance.
                        String regex = "//([\\w]+?)\\|([\\w]+?)//";
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(responseBody);
                        ArrayList ciliArray = new ArrayList<>();
                        while (m.find()){

                            Rc4 rc4 = new Rc4();
                            String hash = rc4.decrypt(m.group(2));
                            Rc4 infoRc4 = new Rc4();
                            String info = infoRc4.decrypt(m.group(1));
                            // Hashes are trimmed and upper-cased so checkHash treats the same hash
                            // from different sources as one row; this source gives no size.
                            MagnetInfo tempdata = new MagnetInfo(hash.trim().toUpperCase(),stripHtml(info).trim()+"|nn| 大小:未知  来自：ciphttp-S");
                            ciliArray.add(tempdata);
                        }

                        // Gson writes MagnetInfo's public fields, giving an array of objects with
                        // "hash" and "info" keys, the shape ciliHandler parses.
                        String jsonstring = new Gson().toJson(ciliArray);

                        Map<String, Object> param = new HashMap<String, Object>();
                        // The event key embeds the HTTP status, so a 200 reply records
                        // "SiphttpCode200成功".
                        param.put("SiphttpCode"+responseCode+"成功", "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息


                        // Sent even when nothing matched; an empty array still closes the progress
                        // dialog in ciliHandler.
                        Message msg = new Message();
                        msg.obj = jsonstring;

                        ciliHandler.sendMessage(msg);




                    } catch (Exception e) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("SiphttpcatchCode"+responseCode, "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as dabaicaiiphttp against book3.php on the cdnip host at port 7965, but the reply
     * is HTML and the hash and title are read as plain text by a list-item regex.
     */
    private void dabaicaicdn(String word, String page) {

        try {
            Rc4 rc4 = new Rc4();
            String encryptedWord = rc4.encrypt(word);
            String url = "https://"+cdnip+":7965/book3.php?q="+encryptedWord+"&m=&f=_all&s=&p="+page;
            System.out.println("url: " + url);
            // Every book3.php request sends the same fixed cookie and a Content-Encoding header.
            Request request = new Request.Builder()
                    .addHeader("Cookie","rz81px=COOKIE_PLACEHOLDER")
                    .addHeader("Content-Encoding", "gzip")
                    .url(url).get().build();
            new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new trustAllManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("SiphttpsportonFailure", "1");
                    TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计错误信息
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String responseBody = response.body().string();
                    int responseCode=response.code();

                    try {

                        // Group 1 is the title text up to the first newline after the list item
                        // tag; with DOTALL the lazy .+? then crosses lines to the next btih magnet
                        // link, and group 2 is the hash up to its closing quote.
                        String regex = "<li class=\"list-group-item\">([^\\n]+)[\\s]+<br> .+?magnet:\\?xt=urn:btih:([^\"]+)\"" ;
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(responseBody);
                        ArrayList ciliArray = new ArrayList<>();
                        while (m.find()){

                            String hash = m.group(2);
                            String info = m.group(1);

                            MagnetInfo tempdata = new MagnetInfo(hash.trim().toUpperCase(),stripHtml(info).trim()+"|nn| 大小:未知  来自：zm1dkip");
                            ciliArray.add(tempdata);
                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("SiphttpsportCode"+responseCode+"成功", "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息


                        Message msg = new Message();
                        msg.obj = jsonstring;

                        ciliHandler.sendMessage(msg);




                    } catch (Exception e) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("SiphttpsportcatchCode"+responseCode, "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same request and parsing as dabaicaicdn, but against baseUrl, with its own source tag in the
     * row text and its own analytics keys.
     */
    private void dabaicai(String word, String page) {

        try {
            Rc4 rc4 = new Rc4();
            String encryptedWord = rc4.encrypt(word);
            String url = baseUrl+"book3.php?q="+encryptedWord+"&m=&f=_all&s=&p="+page;
            Request request = new Request.Builder()
                    .addHeader("Cookie","rz81px=COOKIE_PLACEHOLDER")
                    .addHeader("Content-Encoding", "gzip")
                    .url(url).get().build();
            new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new trustAllManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("Sym1onFailure", "1");
                    TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计错误信息
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String responseBody = response.body().string();
                    int responseCode=response.code();

                    try {

                        String regex = "<li class=\"list-group-item\">([^\\n]+)[\\s]+<br> .+?magnet:\\?xt=urn:btih:([^\"]+)\"" ;
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(responseBody);
                        ArrayList ciliArray = new ArrayList<>();
                        while (m.find()){

                            String hash = m.group(2);
                            String info = m.group(1);

                            MagnetInfo tempdata = new MagnetInfo(hash.trim().toUpperCase(),stripHtml(info).trim()+"|nn| 大小:未知  来自：zm1");
                            ciliArray.add(tempdata);

                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("Sym1Code"+responseCode+"成功", "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息


                        Message msg = new Message();
                        msg.obj = jsonstring;

                        ciliHandler.sendMessage(msg);



                    } catch (Exception e) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("Sym1catchCode"+responseCode, "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息

                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Like dabaicai, with td=2 added to the query.
     */
    private void dabaicai2(String word, String page) {

        try {
            Rc4 rc4 = new Rc4();
            String encryptedWord = rc4.encrypt(word);
            String url = baseUrl+"book3.php?q="+encryptedWord+"&m=&td=2&f=_all&s=&p="+page;
            Request request = new Request.Builder()
                    .addHeader("Cookie","rz81px=COOKIE_PLACEHOLDER")
                    .addHeader("Content-Encoding", "gzip")
                    .url(url).get().build();
            new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new trustAllManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("Sym2onFailure", "1");
                    TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计错误信息
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String responseBody = response.body().string();
                    int responseCode=response.code();

                    try {


                        String regex = "<li class=\"list-group-item\">([^\\n]+)[\\s]+<br> .+?magnet:\\?xt=urn:btih:([^\"]+)\"" ;
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(responseBody);
                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()){

                            String hash = m.group(2);
                            String info = m.group(1);

                            MagnetInfo tempdata = new MagnetInfo(hash.trim().toUpperCase(),stripHtml(info).trim()+"|nn| 大小:未知  来自：mz2");
                            ciliArray.add(tempdata);
                        }

                        String jsonstring = new Gson().toJson(ciliArray);
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("Sym2Code"+responseCode+"成功", "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息




                        Message msg = new Message();
                        msg.obj = jsonstring;

                        ciliHandler.sendMessage(msg);



                    } catch (Exception e) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("Sym2catchCode"+responseCode, "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息

                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Like dabaicai2, but the host name is a seven-character label from getshijianchuo7 under a
     * fixed domain, so it differs each second.
     */
    private void dabaicai3(String word, String page) {

        try {
            Rc4 rc4 = new Rc4();
            String encryptedWord = rc4.encrypt(word);
            String url = "https://"+getshijianchuo7()+".baidu.com/book3.php?q="+encryptedWord+"&m=&td=2&f=_all&s=&p="+page;
            Request request = new Request.Builder()
                    .addHeader("Cookie","rz81px=COOKIE_PLACEHOLDER")
                    .addHeader("Content-Encoding", "gzip")
                    .url(url).get().build();
            // Name resolution goes through an HttpDns2 built from iphttp instead of the client's
            // default resolver.
            new OkHttpClient().newBuilder().dns(new HttpDns2(iphttp)).sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), new trustAllManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("SBaidu1onFailure", "1");
                    TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计错误信息
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String responseBody = response.body().string();
                    int responseCode=response.code();

                    try {


                        String regex = "<li class=\"list-group-item\">([^\\n]+)[\\s]+<br> .+?magnet:\\?xt=urn:btih:([^\"]+)\"" ;
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL|Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(responseBody);
                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()){

                            String hash = m.group(2);
                            String info = m.group(1);

                            MagnetInfo tempdata = new MagnetInfo(hash.trim().toUpperCase(),stripHtml(info).trim()+"|nn| 大小:未知  来自：bjssD");
                            ciliArray.add(tempdata);
                        }

                        String jsonstring = new Gson().toJson(ciliArray);
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("Sbaidu1Code"+responseCode+"成功", "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息


                        Message msg = new Message();
                        msg.obj = jsonstring;

                        ciliHandler.sendMessage(msg);



                    } catch (Exception e) {
                        Map<String, Object> param = new HashMap<String, Object>();
                        param.put("SBaidu1catchCode"+responseCode, "1");
                        TalkingDataSDK.onEvent(SearchActivity.this, "API连接", param);//统计code信息

                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Scrapes a results page whose path holds the URL-encoded word and page number; the Referer is
     * set to the page itself, next to browser-like headers.
     */
    private void zhongziso1(String word, String num) {
        try {
            String url = "https://xccl90.xyz/search/kw-" + toURLEncoded(word) + "-requests-" + num + ".html";

            Request request = new Request.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.117 Safari/537.36")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
                    .addHeader("Referer", url)
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .addHeader("Connection", "keep-alive")
                    .url(url)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("eee","onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String resp = response.body().string();
                    try {

                        // Group 1 is the hash from the /hash/ link, group 2 the link text and
                        // group 3 the size; the size label must be followed by an actual newline
                        // before the pill tag, otherwise the entry yields no row.
                        String regex = "href=\"/hash/([^\\.]+)\\.html\" target=\"_blank\" style=\"word-break: break-all;\">(.+?)</a><[\\S\\s]+?文件大小:\n<b class=\"cpill yellow-pill\">(.+?)</b>";
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

                        Matcher m = p.matcher(resp);
                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()) {
                            // Title and size are joined with "|nn|" so ciliHandler puts them on
                            // two lines.
                            ciliArray.add(new MagnetInfo(m.group(1).trim().toUpperCase(),stripHtml(m.group(2)).trim() + "|nn|大小" + stripHtml(m.group(3)).trim() + "  数据来自:xccl94"));
                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Message msg = new Message();
                        msg.obj = jsonstring;
                        ciliHandler.sendMessage(msg);

                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Scrapes a page whose path holds the encoded word and the page number, in the same way as
     * zhongziso1.
     */
    private void sokankan69(String word, String num) {
        try {
            String url = "https://www.sokk61.buzz/search/" + toURLEncoded(word) + "/page-" + num + ".html";

            Request request = new Request.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.117 Safari/537.36")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
                    .addHeader("Referer", url)
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .addHeader("Connection", "keep-alive")
                    .url(url)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String resp = response.body().string();
                    try {

                        // Groups 2 and 4 are only spacers: group 1 is the hash, group 3 the title
                        // up to the h4 close, and group 5 the size text up to the creation-time
                        // label.
                        String regex = "/hash/([^\\.]+)\\.html(.+?)</span>(.+?)</h4>(.+?)文件大小：(.+?)创建时间";
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(resp);
                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()) {
                            ciliArray.add(new MagnetInfo(m.group(1).trim().toUpperCase(),stripHtml(m.group(3)).trim() + "|nn|大小" + stripHtml(m.group(5)).trim() + "  数据来自:sokk"));

                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Message msg = new Message();
                        msg.obj = jsonstring;
                        ciliHandler.sendMessage(msg);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * The word is placed into the path as given, followed by the page number.
     */
    private void btmovi(String word, String num) {
        try {
            String url = "https://www.691047.xyz/main-search-kw-" + word + "-" + num + ".html";

            Request request = new Request.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.59 Safari/537.36 115Browser/8.4.0")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
                    .url(url)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("eee","onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String resp = response.body().string();
                    try {
                        Log.d("eee","response: " + resp);
                        // Group 1 is the link title attribute, 2 the hash, 3 a skipped span up to
                        // the size tag, 4 the size text and 5 the digits after the heat label,
                        // since [^\D] matches digits.
                        String regex = "<a title=\"([^\"]+)\" href=\"/hash/([^\\.]+)\\.html[\\S\\s]+?文件大小([\\S\\s]+?)>(.+?)</b[\\S\\s]+?<span>热度：[^\\d]+([^\\D]+)</b>";
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

                        Matcher m = p.matcher(resp);
                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()) {
                            ciliArray.add(new MagnetInfo(m.group(2).trim().toUpperCase(),stripHtml(m.group(1)).trim() + "|nn|大小：" + stripHtml(m.group(4)).trim() + "  热度：" + stripHtml(m.group(5)).trim() + "   来源:691047"));
                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Message msg = new Message();
                        msg.obj = jsonstring;
                        ciliHandler.sendMessage(msg);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }



    /**
     * The page path segment before .html serves as the hash, and the link text, named grp1 but
     * numbered 2, serves as the title.
     */
    private void btso(String word, String num) {
        try {
            String url = "https://www.cihusou02.xyz/search/" + word + "_click_" + num + ".html";
            Request request = new Request.Builder().url(url).get().build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String resp = response.body().string();
                    try {

                        String regex = "<h5 class=\"item-title\"><a class=\"pb\" href=\"/([^\\.]+)\\.html\" target=\"_blank\">(?<grp1>.+?)</a><";
                        Pattern p = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);


                        Matcher m = p.matcher(resp);

                        ArrayList ciliArray = new ArrayList<>();

                        while (m.find()) {

                            // No size is scraped here, so the row shows a fixed "NULL" size text.
                            ciliArray.add(new MagnetInfo(m.group(1).trim().toUpperCase(),stripHtml(m.group(2)).trim()+"|nn|大小:NULL 来源:xz900"));
                        }

                        String jsonstring = new Gson().toJson(ciliArray);

                        Message msg = new Message();
                        msg.obj = jsonstring;
                        ciliHandler.sendMessage(msg);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Requests a path built from the word and page number and reads hash, title and size from the
     * listing.
     */
    private void btsow(String word, String num) {
        try {
            String url = "https://btsow.pics/search/" + word + "/page/" + num;
            Request request = new Request.Builder().url(url).get().build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String resp = response.body().string();
                    try {
                        // Group 1 is everything after detail/hash/ up to the quote, group 2 the
                        // title attribute and group 3 the text after "Size:" up to the next slash.
                        String regex2 = "detail/hash/([^\"]+)\" title=\"([^\"]+)\"[\\S\\s]+?Size:(.+?)/";
                        Pattern p2 = Pattern.compile(regex2, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                        Matcher m2 = p2.matcher(resp);
                        ArrayList ciliArray = new ArrayList<>();
                        while (m2.find()) {
                            ciliArray.add(new MagnetInfo(m2.group(1).trim().toUpperCase(),stripHtml(m2.group(2)).trim() + "|nn|大小:" + stripHtml(m2.group(3)).trim() + " 来源:btsow"));
                        }
                        String jsonstring = new Gson().toJson(ciliArray);
                        Message msg = new Message();
                        msg.obj = jsonstring;
                        ciliHandler.sendMessage(msg);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Records a hash on first sight and returns false, returns true for a repeat: "ABC" gives
     * false and then true, while "abc" would count as new, which is why scrapers upper-case first.
     * The list lookup is linear in the number of rows.
     */
    private boolean checkHash(String hash) {
        if (hashList.contains(hash)){
            return true;
        }
        else {
            hashList.add(hash);
            return false;
        }
    }

    /**
     * Turns <p ...> tags that have attributes, and <br>, <br/> or <br />, into CRLF, then deletes
     * every other tag, then maps any &?dquo; entity to a double quote and &nbsp; to a space.
     * Example: a<br/>b<i>c</i>&nbsp;d becomes a, CRLF, then "bc d". A plain <p> has no space, so
     * only the tag removal drops it.
     */
    public static String stripHtml(String content) {
        content = content.replaceAll("<p .*?>", "\r\n");
        content = content.replaceAll("<br\\s*/?>", "\r\n");
        content = content.replaceAll("\\<.*?>", "");
        content = content.replaceAll("&.dquo;", "\"");
        content = content.replaceAll("&nbsp;", " ");
        return content;
    }

    /**
     * Lets the system choose any app for the magnet URI built from infohash; if none is
     * registered, startActivity throws and a toast is shown instead.
     */
    public void open() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:" + infohash));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "手机内没有打开磁力链接的软件", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Puts the full magnet URI, not just the hash, on the clipboard.
     */
    public void copy() {
        try {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", "magnet:?xt=urn:btih:" + infohash);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getApplicationContext(), "下载地址已经复制到剪贴板中", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "复制下载地址失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void openxunlei() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("thunder://" + Base64.encodeToString("".getBytes(), Base64.NO_WRAP)));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws when no app handles that URI scheme, which ends here as a
            // toast.
            Toast.makeText(getApplicationContext(), "手机中未安装迅雷", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 打开第三方APP并进行相关操作
     */
    public void openjsxz1() {
        // setClassName pins the intent to jsxzbm1 and jsxzbmm1, so only that app can receive it;
        // when it is not installed, startActivity throws and the install prompt below is shown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:" + infohash));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(jsxzbm1,jsxzbmm1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            Toast.makeText(this, "正在调用【第三方APP】进行下载等操作，请不要相信文件、视频中的任何广告", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

            // The 取消 button only dismisses the prompt and leaves the screen open; cancelling,
            // which here can only happen by the back key, finishes the screen.
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("需要安装第三方专业下载工具，安装后即可进行畅快的下载、预览体验，是否安装？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApplicationInfo appInfo = null;
                            try {
                                appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Reads the integer CHANNEL entry from this app's manifest meta-data.
                            channelId = appInfo.metaData.getInt("CHANNEL"); //注意这里是通道号
                            try {
                                // Uses & when the stored page already has a query string and ?
                                // otherwise: with channel 7 a page ending in ?a=1 gets &from=7,
                                // one without a query gets ?from=7.
                                String URL = jsxzdurl1+(jsxzdurl1.contains("?") ? "&" : "?")+"from="+channelId; //需要下载的地址
                                Uri uri = Uri.parse(URL);
                                Intent wbIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(wbIntent);
                                Toast.makeText(SearchActivity.this, "正在调用手机自带浏览器打开网页", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                                Toast.makeText(SearchActivity.this, "弹出下载APP失败1", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }).create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SearchActivity.this.finish();
                }
            });
            // Touches outside the prompt are ignored, so the user must pick a button or press
            // back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    /**
     * 打开第3方APP并下载
     */
    public void openjsxz2() {
        // Same flow as openjsxz1 with the second app's package, class and download page; here the
        // browser toast appears before startActivity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:" + infohash));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(jsxzbm2,jsxzbmm2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Toast.makeText(this, "正在调用【第三方APP】进行下载等操作，请不要相信文件、视频中的任何广告", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("需要安装第三方专业下载工具，安装后即可进行畅快的下载、预览体验，是否安装？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApplicationInfo appInfo = null;
                            try {
                                appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            channelId = appInfo.metaData.getInt("CHANNEL"); //注意这里是通道号
                            try {
                                // Same & or ? choice as in openjsxz1, applied to jsxzdurl2.
                                String URL = jsxzdurl2+(jsxzdurl2.contains("?") ? "&" : "?")+"from="+channelId; //需要下载的地址
                                Uri uri = Uri.parse(URL);
                                Intent wbIntent = new Intent(Intent.ACTION_VIEW, uri);
                                Toast.makeText(SearchActivity.this, "正在调用手机自带浏览器打开网页", Toast.LENGTH_SHORT).show();
                                startActivity(wbIntent);
                            } catch (Exception e) {
                                Toast.makeText(SearchActivity.this, "弹出下载APP失败2", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }).create();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SearchActivity.this.finish();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }




    static class trustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    /**
     * Reads the tapped row's map, stores its hash in infohash for the action methods and shows
     * menu as a list dialog.
     */
    private class ResultClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // SimpleAdapter returns the map held in listems; the cast to String values holds
            // because both keys store strings.
            HashMap<String, String> row = (HashMap<String, String>) parent.getItemAtPosition(position);
               infohash = row.get("hash");
            // Kept in a final local so the listener compares against the labels shown in this
            // dialog.
            final String[] items = menu;
            //调用一个建造者
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                // 设置列表项并设置监听事件
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Labels are checked in this order, so if a configured name equals an earlier
                    // fixed label the fixed action wins, and a label matching nothing, such as 取消,
                    // just closes the dialog.
                    if ("打开".equals(items[which])) {
                        open();

                    } else if ("复制链接".equals(items[which])) {
                        copy();

                    } else if (jsxzname1.equals(items[which])) {
                        openjsxz1();

                    } else if (jsxzname2.equals(items[which])) {
                        openjsxz2();

                    } else if ("迅雷下载".equals(items[which])) {
                        openxunlei();

                    } else if ("其他下载".equals(items[which])) {
                        open();

                    }
                }
            });
            //使用建造者创建一个弹框
            AlertDialog alertDialog = builder.create();
            //显示
            alertDialog.show();
        }
    }

    //URL编码
    public static String toURLEncoded(String paramString) {
        // Null or empty input, and any encoding failure, give an empty string. URLEncoder uses +
        // for spaces, so "a b" becomes "a+b", and non-ASCII text becomes %XX escapes of its UTF-8
        // bytes.
        if ((paramString == null) || (paramString.equals(""))) {
            return "";
        }
        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "";
    }

    //URL解码
    public static String toURLDecoded(String paramString) {
        // Reverse of toURLEncoded with the same empty-string results; "a+b" decodes to "a b".
        if ((paramString == null) || (paramString.equals(""))) {
            return "";
        }
        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLDecoder.decode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "";
    }


    /**
     * Formats the local date of the moment 12 hours ago, appends "787", hashes it with MD5 and
     * keeps the first seven hex digits in lower case. Before noon that date is yesterday's, so the
     * value changes at local noon rather than at midnight.
     */
    public String getUrlTime(){
        long begin_time = System.currentTimeMillis();  //当前毫秒
        Calendar calculation=Calendar.getInstance();
        calculation.setTimeInMillis(begin_time);
        calculation.add(Calendar.HOUR_OF_DAY,-12);
        long begin_time_ago = calculation.getTimeInMillis();
        String url_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(begin_time_ago));
        String url_time_plus = MD5(url_time+"787");
        String url_time_md5_7 = url_time_plus.substring(0,7);
        return url_time_md5_7.toLowerCase();

    }

    /**
     * MD5 of the current epoch second, so 12345678 ms gives the string "12345", cut to its first
     * seven hex digits in lower case; the result changes every second.
     */
    public String getshijianchuo7(){

        long begin_time = System.currentTimeMillis();  //当前毫秒
        String url_time_plus = MD5(String.valueOf(begin_time/1000));
        String url_time_md5_7 = url_time_plus.substring(0,7);
        return url_time_md5_7.toLowerCase();

    }


    /**
     * Hashes the default-charset bytes and writes each digest byte as two upper-case hex digits,
     * 32 characters in all; returns null if the digest cannot be produced.
     */
    public static String MD5(String sSecret){

        char hexDigists[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] data = sSecret.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5") ;
            md.update(data);
            byte[] byDigest = md.digest();
            int j = byDigest.length;
            char value[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = byDigest[i];
                // >>> binds tighter than &, and the mask follows the shift of the sign-extended
                // byte: 0xAB becomes int 0xFFFFFFAB, shifted 0x0FFFFFFA, masked 0xA giving 'A',
                // then the low nibble 0xB gives 'B'.
                value[k++] = hexDigists[byte0 >>> 4 & 0xf];
                value[k++] = hexDigists[byte0 & 0xf];
            }
            return new String(value);
        }catch(Exception e){
        }
        return null;
    }

    /**
     * Result carrier serialised by Gson in the scraper callbacks; its field names are the JSON
     * keys ciliHandler reads, so renaming them breaks parsing.
     */
    public class MagnetInfo {
        public String hash;
        public String info;

        public MagnetInfo(String hash, String info) {
            this.hash = hash;
            this.info = info;
        }
    }
}
