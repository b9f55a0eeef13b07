/*
 * Hosts the phone-number change screen: it tints the top layout with the template theme color,
 * closes on the back icon and puts the first-step fragment into the container.
 */
package com.fenrimex.usercenter;

import android.os.Bundle;
import android.view.View;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.fragment.ModifyPhoneFirstFragment;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;

/**
 * 修改手机号：先 ModifyPhoneFirstFragment（密码、新手机号，获取验证码），再 ModifyPhoneSecFragment（验证码）
 */
public class ModifyPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        Util.setBgColor(findViewById(R.id.rlBgLayout), GlobalPara.mTheme.getTheme_color());
        findViewById(R.id.iv_actionbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_fragment_container, new ModifyPhoneFirstFragment())
                    .commit();
        }
    }
}
