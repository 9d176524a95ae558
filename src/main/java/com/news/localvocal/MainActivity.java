package com.news.localvocal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.news.data.CategoryManager;
import app.news.ui.InsuranceFragment;
import app.news.ui.KycFragment;
import app.news.ui.MoreFragment;
import app.news.ui.NewsFragment;
import app.news.ui.RedeemFragment;
import app.news.ui.SmartFragment;

/**
 * The launcher: hosts the app's screens in R.id.container, the news feed first. A user with no
 * stored user id is sent to registration instead; the options menu reaches each screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(CategoryManager.getInstance(this).getUserId())) {
            Intent intent = new Intent(this, RegistrationActivity.class);
            intent.putExtra("otp_verified_check", "true");
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showFragment(new NewsFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.string.menu_feed, Menu.NONE, R.string.menu_feed);
        menu.add(Menu.NONE, R.string.menu_recommended, Menu.NONE, R.string.menu_recommended);
        menu.add(Menu.NONE, R.string.menu_more, Menu.NONE, R.string.menu_more);
        menu.add(Menu.NONE, R.string.menu_redeem, Menu.NONE, R.string.menu_redeem);
        menu.add(Menu.NONE, R.string.menu_kyc, Menu.NONE, R.string.menu_kyc);
        menu.add(Menu.NONE, R.string.menu_insurance, Menu.NONE, R.string.menu_insurance);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.string.menu_feed) {
            showFragment(new NewsFragment());
        } else if (id == R.string.menu_recommended) {
            showFragment(new SmartFragment());
        } else if (id == R.string.menu_more) {
            showFragment(new MoreFragment());
        } else if (id == R.string.menu_redeem) {
            showFragment(new RedeemFragment());
        } else if (id == R.string.menu_kyc) {
            showFragment(new KycFragment());
        } else if (id == R.string.menu_insurance) {
            showFragment(new InsuranceFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
