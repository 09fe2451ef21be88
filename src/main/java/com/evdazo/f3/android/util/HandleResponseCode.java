/*
 * Shows a short Toast with the given text in a custom inflated layout, optionally centred, with a
 * semi-transparent background.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdazo.f3.ec602763.android.R;

/**
 * 功能：以自定义样式显示 Toast 提示
 */
public class HandleResponseCode {

    //第二个参数表示显示的内容，第三个表示是否居中显示
    public static void onHandle(Context context, String content, boolean isCenterInMainPage){

        // Each call builds a fresh Toast and view, so nothing is reused between calls.
        Toast mToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_default_style_view, null);
        TextView toastTv = view.findViewById(R.id.toast_content_tv);
        toastTv.setText(content);
        if(isCenterInMainPage){
            //在指定区域显示(居中显示 Gravity.CENTER)
            mToast.setGravity(Gravity.CENTER, 0, 0);//此为像素点
        }

        //背景半透明
        view.getBackground().setAlpha(150);
        // setView must come before show(), because a Toast built with its constructor has no view
        // of its own.
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();

    }
}
