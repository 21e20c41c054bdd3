/*
 * Holds app-wide static state, namely plan price and index, the in-memory user, the preference
 * handle and an expiry flag, plus helpers for resource URIs, toasts, saving a user from a server
 * reply and two yes/no confirmation dialogs. preference starts null and must be assigned before
 * saveUserInfo runs.
 */
package com.zalnevio.openvpn.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.model.UserInfoCls;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import org.json.JSONObject;

public class Utils {
    public static double planPrice = 3.45;
    public static int planIndex = 0;

    public static UserInfoCls user = new UserInfoCls();
    public static SharedPreference preference;
    public static enum PlanType{
        FREE, MONTHLY, THREE_MONTHS, SIX_MONTHS
    }

    public static boolean expired = false;


    public static String getImgURL(int imgId){
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" +imgId).toString();
    }

    public static void showToast(Context context, String msg){
        DynamicToast.make(context,
                msg,
                context.getResources().getDrawable(R.drawable.ic_alert),
                context.getResources().getColor(R.color.colorWhite),
                context.getResources().getColor(R.color.colorPrimary)).show();
    }

    /**
     * Replaces the static user with one parsed from the JSON, then overwrites its password with
     * the argument, so the stored password is the one passed in whatever the JSON holds, and
     * persists all fields.
     */
    public static void saveUserInfo(JSONObject json, String password){
        user = new UserInfoCls(json);
        user.password = password;
        preference.setUserInfo(user);
    }

    public interface LogOutListener{
        void onLogOut();
    }

    public interface ExitAppListener{
        void onExitApp();
    }

    /**
     * Yes calls the listener, so it must be non-null; No is a neutral button whose empty handler
     * just lets the dialog close.
     */
    public static void exitDialog(Context context, final ExitAppListener listener){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.drawable.ic_icon);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Do you want to exit app?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onExitApp();
            }
        });
        dialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.show();
    }

    /**
     * Same layout as exitDialog, with the listener fired only on Yes.
     */
    public static void logOutDialog(Context context, final LogOutListener listener){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.drawable.ic_icon);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Do you want to LogOut?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onLogOut();
            }
        });
        dialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.show();
    }

}
