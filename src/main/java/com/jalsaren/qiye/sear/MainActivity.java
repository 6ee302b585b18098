/*
 * Start screen that routes taps to other screens. The search button reads the keyword field and
 * trims it, and if anything is left it opens SearchActivity with that text as the "q" extra. The
 * two links open XieYiActivity and YinSiActivity. onCreate registers all three views with the
 * single onClick handler.
 */
package com.jalsaren.qiye.sear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: a keyword and the search button open SearchActivity; two links open the usage
 * notice and the privacy policy.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /* 隐藏标题栏*/
        if (getSupportActionBar() != null) {
            // Runs only when the theme supplies an action bar, because getSupportActionBar returns
            // null otherwise.
            getSupportActionBar().hide();
        }

        /* 状态栏深色图标*/
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The activity itself listens to all three views, so onClick must tell them apart by id.
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.xieyi).setOnClickListener(this);
        findViewById(R.id.yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xieyi) {
            startActivity(new Intent(this, XieYiActivity.class));
        } else if (v.getId() == R.id.yinsi) {
            startActivity(new Intent(this, YinSiActivity.class));
        } else {
            // Of the three registered views, only the search button reaches this branch.
            EditText keyword = findViewById(R.id.keyword);
            // The trim makes a keyword of only spaces count as empty, and " 星际 " is sent on as
            // "星际".
            String q = keyword.getText().toString().trim();
            if (q.isEmpty()) {
                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, SearchActivity.class).putExtra("q", q));
            }
        }
    }
}
