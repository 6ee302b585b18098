/*
 * Shows a fixed About and FAQ text, rendered from HTML into textView1, beneath a bottom navigation
 * bar. onCreate hides the action bar, marks the second navigation item as the current one and sets
 * dark status-bar icons. Choosing the home item finishes this activity and returns to the one
 * below it; choosing the dashboard item, which is this screen, does nothing more. getinfoHandler
 * can replace the text with HTML passed in a message.
 */
package com.jalsaren.qiye.sear;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class UserActivity extends AppCompatActivity {

    private TextView mTextMessage;

    /**
     * Returning true tells the navigation view to accept the selection; false is returned for any
     * other item id, which leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    finish();
                    return true;
                case R.id.navigation_dashboard:
                    return true;
            }
            return false;
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity. msg.obj
     * must be a String, or the cast throws.
     */
    private Handler getinfoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String obj = (String) msg.obj;
            TextView textView1;
            textView1 = findViewById(R.id.textView1);
            textView1.setText(Html.fromHtml(obj));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // 隐藏Action Bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Index 1 is the second menu item, so the menu needs at least two items; it marks this
        // screen as the selected tab.
        MenuItem item =  navView.getMenu().getItem(1);
        item.setChecked(true);


        // Sets the whole visibility value, so any other system UI flags are cleared; the
        // light-status-bar flag gives dark icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        TextView textView;
        textView = findViewById(R.id.textView1);
        String info1 = "About：<br><p>  1. This APP has no advertisements, no mobile phone permissions, and is completely free<br />\n" +
                "  2. Automatically filter duplicate data to help you save events<br />\n" +
                "  3. Filter as much valid data as possible<br />\n" +
                "  ---------------------------------<br />\n" +
                "  <br />常见问题：<br />\n" +
                "  1、如果无法更新，请发送无法更新的原因：如xxxx更新网站打不开，发送到邮箱：contact@mail.example,会收到更新方法<br /><br />\n" +
                "  2、华为等手机可能无法调用其他下载APP，这时候需要您手动把APP解除管控模式，那就可以正常调用了<br /><br />\n" +
                "  3、如果数据结果少，您可以发送：我搜索xxxx关键字数据少，只有来源xxx和来源xx的数据，我是xxx地区xxx网络运营商，发送到邮箱：contact@mail.example，我们会及时跟进处理<br />" +
                "<br />\n</p>";
        // Html.fromHtml turns the br and p tags into line breaks and paragraphs for the TextView.
        textView.setText(Html.fromHtml(info1));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
