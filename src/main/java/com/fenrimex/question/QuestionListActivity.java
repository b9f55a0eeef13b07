/*
 * Opens the question list by hosting a HomeFragment in llContainer, configured with layoutFile
 * "questionlist" and an empty layoutUrl.
 */
package com.fenrimex.question;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.fragment.HomeFragment;
import com.fenrimex.model.TabBarBean;

public class QuestionListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // When the activity is recreated, the restored fragment is kept.
        if (savedInstanceState != null) {
            return;
        }
        TabBarBean.ContentsBean.ParamsBean bean = new TabBarBean.ContentsBean.ParamsBean();
        bean.setLayoutFile("questionlist");
        bean.setLayoutUrl("");
        HomeFragment homeFragment = new HomeFragment(bean);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add places the fragment alongside anything already in llContainer, which is why the
        // early return above matters.
        fragmentTransaction.add(R.id.llContainer, homeFragment);
        fragmentTransaction.commit();
    }
}
