/*
 * Compares an update description in JSON with the installed version code; when it is newer, a
 * dialog offers to open the update link in another app, and every JSON or package-lookup failure
 * is handled like an up-to-date app.
 */
package com.belnofen.parserobot.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import com.belnofen.baseapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHelper {

    /**
     * Offers the update that {@code json} describes ({@code versionCode}, {@code versionName},
     * {@code content}, {@code url}) when it is newer than the app. Otherwise, or when it can't be
     * read, only {@code showLatest} tells the user that the app is up to date.
     */
    public static void showUpdate(final Activity activity, String json, boolean showLatest) {
        try {
            JSONObject update = new JSONObject(json);
            // A missing or non-numeric versionCode throws JSONException and ends at the up-to-date
            // branch; e.g. 2 against an installed 1 shows the dialog, while 1 against 1 does not.
            if (update.getLong("versionCode") > appVersionCode(activity)) {
                final Uri url = Uri.parse(update.getString("url"));
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.update_title, update.getString("versionName")))
                        .setMessage(update.getString("content"))
                        .setPositiveButton(R.string.update_now,
                                (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, url)))
                        .setNegativeButton(R.string.update_later, null)
                        .show();
                // Returning keeps the up-to-date toast from also appearing once the dialog is
                // shown.
                return;
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (showLatest) {
            Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    private static long appVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // On API 28 and newer this long code includes versionCodeMajor; before that it is the
        // plain versionCode.
        return PackageInfoCompat.getLongVersionCode(
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
    }
}
