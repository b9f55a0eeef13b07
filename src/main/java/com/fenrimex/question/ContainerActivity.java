/*
 * Hosts a HomeFragment in llContainer. The fragment is configured from the layoutFile and
 * layoutUrl fields of the JSON string passed as the json_param intent extra.
 */
package com.fenrimex.question;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenrimex.R;
import com.fenrimex.fragment.HomeFragment;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.news.util.CommonUtil;
import com.vc.android.base.BaseActivity;
import com.vc.android.util.ULog;

import org.json.JSONObject;

public class ContainerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        String json_param = getIntent().getStringExtra("json_param");
        // With no extra, llContainer is left empty. When the activity is recreated, the restored
        // fragment is kept.
        if(savedInstanceState == null && CommonUtil.isNotNull(json_param)){
            try {
                JSONObject jsonObject=new JSONObject(json_param);
                // optString yields an empty string for a missing key, so an absent field reaches
                // the bean as empty rather than failing.
                String layoutFile = jsonObject.optString("layoutFile");
                String layoutUrl = jsonObject.optString("layoutUrl");
                TabBarBean.ContentsBean.ParamsBean bean = new TabBarBean.ContentsBean.ParamsBean();
                bean.setLayoutFile(layoutFile);
                bean.setLayoutUrl(layoutUrl);
                HomeFragment homeFragment=new HomeFragment(bean);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Uses add rather than replace because the container holds nothing on first
                // creation.
                fragmentTransaction.add(R.id.llContainer,homeFragment);
                fragmentTransaction.commit();
            }catch (Exception e){
                ULog.error(e.toString());
            }
        }
    }
}
