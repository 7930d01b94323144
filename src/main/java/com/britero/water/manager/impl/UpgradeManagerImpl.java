/*
 * Checks a remote XML file for a newer app version and, if one is offered, asks the user whether
 * to download it. upgradeVersion starts an AsyncTask: getUpgradeItem fetches and parses the file,
 * then onPostExecute compares versions with contrastVersion and shows the dialog built in
 * createCheckVersionNew. Choosing to upgrade passes the offered name and URL to
 * StorageDownloadSupport. Every failure along the way is swallowed, so the user sees nothing when
 * the check fails.
 */
package com.britero.water.manager.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.britero.water.IConstant;
import com.britero.water.manager.UpgradeManager;
import com.britero.water.model.UpgradeException;
import com.britero.water.model.UpgradeItem;
import com.britero.water.utils.DeviceUtils;
import com.britero.water.utils.DialogFactory;
import com.britero.water.utils.StorageDownloadSupport;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UpgradeManagerImpl implements UpgradeManager {
    public void upgradeVersion(final Context context) {
        // The version file is fetched in the background; the dialog is shown on the main thread.
        new AsyncTask<Void, Void, UpgradeItem>() {
            @Override
            protected UpgradeItem doInBackground(Void... params) {
                try {
                    // getUpgradeItem turns every failure into UpgradeException, which is unchecked
                    // because it is thrown without a throws clause. Catching it here makes a
                    // failed check produce null.
                    return getUpgradeItem();
                } catch (UpgradeException up) {
                    up.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(UpgradeItem checkVersion) {
                try {
                    if (checkVersion != null) {
                        // contrastVersion throws NumberFormatException for a non-numeric version
                        // part; the catch below swallows it, so no dialog appears.
                        if (contrastVersion(context, checkVersion)) {
                            createCheckVersionNew(context, checkVersion);
                        }
                    }
                } catch (Exception ex) {
                    if (ex instanceof UpgradeException) {
                        ex.getMessage();
                    }
                }
            }
        }.execute();
    }

    /**
     * Uses the Apache HttpClient API with a 5000 ms connect timeout and a 10000 ms read timeout. A
     * non-200 status returns null. Any exception, including a malformed reply rejected by
     * getSubString, becomes an UpgradeException with CHECK_VERSION_CODE.
     */
    private UpgradeItem getUpgradeItem() {
        UpgradeItem checkVersion = null;
        try {
            HttpGet request = new HttpGet(IConstant.URL.SHANGHAI_WATER_VERSION_URL);
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpResponse response = httpclient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                checkVersion = transformXML(result);
            }
            return checkVersion;
        } catch (Exception e) {
            e.printStackTrace();
            throw new UpgradeException(IConstant.ExceptionCode.CHECK_VERSION_CODE, "检测版本错误,请稍后再试!");
        }
    }

    private void createCheckVersionNew(final Context context, final UpgradeItem upgradeItem) {
        // The first listener starts the download; the second only dismisses the dialog.
        Dialog dialog = DialogFactory.createAlertUpgradeDialog(context, "检查更新", "发现新版本", "稍后更新",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        upgrade(context, upgradeItem);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        dialog.show();
    }

    public void upgrade(Context context, UpgradeItem upgradeItem) {
        StorageDownloadSupport downloadSupport = new StorageDownloadSupport(IConstant.Upgrade.FOLDER_NAME);
        // The download file name is the offered name plus ".apk", stored under the upgrade folder
        // name from IConstant.
        String name = upgradeItem.getName() + ".apk";
        downloadSupport.startTask(context, upgradeItem.getUrl(), name);
    }


    /**
     * Returns true only when the offered version is strictly newer than the installed one, and
     * missing parts count as 0. Example: installed 1.0.3 against offered 1.0 compares 1 with 1, 0
     * with 0, then 3 with 0, so it returns false. Equal versions also give false.
     */
    private boolean contrastVersion(Context c, UpgradeItem checkVersion) {
        // Compared part by part, so 1.0.10 is newer than 1.0.9.
        String[] version = DeviceUtils.getVersionName(c).split("\\.");
        String nversion = checkVersion.getNversion();
        // An empty offered version means no update.
        if (nversion.length() > 0 && !nversion.equals("")) {
            String[] parts = nversion.split("\\.");
            for (int i = 0; i < Math.max(version.length, parts.length); i++) {
                int installed = i < version.length ? Integer.parseInt(version[i]) : 0;
                int offered = i < parts.length ? Integer.parseInt(parts[i]) : 0;
                if (installed != offered) {
                    return installed < offered;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Takes version, name and url from inside the update element; each must be present with its
     * closing tag, or getSubString throws.
     */
    private UpgradeItem transformXML(String result) {
        UpgradeItem item = new UpgradeItem();
        String checkVersionXmlInfo = getSubString(result, "<update>", "</update>");
        String nversion = getSubString(checkVersionXmlInfo, "<version>", "</version>");
        item.setNversion(nversion);
        String name = getSubString(checkVersionXmlInfo, "<name>", "</name>");
        item.setName(name);
        String url = getSubString(checkVersionXmlInfo, "<url>", "</url>");
        item.setUrl(url);
        return item;
    }

    /**
     * This lookup does not check for a missing tag: a missing post makes end -1, and substring
     * throws StringIndexOutOfBoundsException.
     */
    private String getSubString(String result, String pre, String post) {
        int start = result.indexOf(pre) + pre.length();
        int end = result.indexOf(post, start);
        return result.substring(start, end);
    }

}
