/*
 * Downloads an update package to external storage behind a progress dialog, then hands it to the
 * system installer. startTask checks that the card is mounted, stores the target file name in
 * shared outer state and builds a DownloadTask. getFuture runs the HTTP copy on a single-thread
 * executor, while the AsyncTask's background step only waits on that future. Its UI callbacks
 * update or dismiss the dialog, report failure through a -1 progress value, and launch the
 * installer once a file exists.
 */
package com.britero.water.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.britero.water.IConstant;
import com.britero.water.model.UpgradeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class StorageDownloadSupport extends StorageWriteSupport {
    /**
     * Target file name inside the storage directory; set by startTask and read by both
     * writeUpdateFile and removeFile, so starting another download overwrites it.
     */
    private String downloadName;

    protected class DownloadTask extends AsyncTask<Future<File>, Integer, File>
            implements Callable<File> {
        private Future<File> future;
        private Context context;
        private String downloadUrl;
        private ProgressDialog dialog;

        public DownloadTask(Context context, String url) {
            this.context = context;
            this.downloadUrl = url;
            // The dialog is shown while the task is being constructed, so it appears before the
            // download is submitted.
            this.dialog = createProgressDialog();
        }

        public Future<File> getFuture() {
            // Submits this task's call() only once; shutting the executor down right after submit
            // lets the queued download finish and then releases its thread. Repeated calls return
            // the same future.
            if (future == null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                future = executor.submit(this);
                executor.shutdown();
            }
            return future;
        }

        @Override
        protected File doInBackground(Future<File>... params) {
            try {
                // Blocks on the download future; an UpgradeException thrown inside call() arrives
                // here wrapped by get(), and any failure becomes progress -1 and a null result.
                return params[0].get();
            } catch (Exception ex) {
                ex.printStackTrace();
                publishProgress(-1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            try {
                // Dismissal is guarded because it can throw; on failure this is reached after
                // onProgressUpdate has already dismissed the dialog.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only an existing file triggers installation; the failure path returns null and skips
            // it.
            if (file != null && file.exists())
                openInstaller(context, file);
        }

        public File call() throws Exception {
            return writeUpdateFile();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // -1 is the failure marker sent from doInBackground; any other value is a percentage
            // from writeUpdateFile.
            if (values[0] == -1) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, "在线升级发生异常,请稍候再试", Toast.LENGTH_SHORT).show();
            } else {
                if (dialog != null)
                    dialog.setProgress(values[0]);
            }
        }

        private void openInstaller(Context context, File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the install screen start from any kind of Context, not only an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), MIMETYPE);
            context.startActivity(intent);
        }

        private ProgressDialog createProgressDialog() {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the user cannot close it while the download runs; only the
            // callbacks dismiss it.
            dialog.setCancelable(false);
            dialog.setMessage("正在下载升级文件,请稍候...");
            dialog.show();
            return dialog;
        }

        private File writeUpdateFile() throws Exception {
            File file = null;
            InputStream ins = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(downloadUrl);
                conn = connect(url);
                conn.connect();
                // Length from the response header; it is the denominator of the percentage below.
                int total = conn.getContentLength();
                ins = conn.getInputStream();
                file = getFile(downloadName);
                fos = new FileOutputStream(file);
                int numread = 0;
                double hasLoadNum = 0;
                byte buf[] = new byte[2048];
                while ((numread = ins.read(buf)) > 0) {
                    Log.i(LOG_TAG, "download total:" + total + ",numread:" + numread);
                    fos.write(buf, 0, numread);
                    hasLoadNum += numread;
                    // Running percentage, e.g. 4096 of 8192 bytes gives 50.0, published as 50;
                    // publishProgress posts it from the executor thread to onProgressUpdate.
                    double percent = (hasLoadNum / total) * 100.0;
                    publishProgress((int) percent);
                }
                return file;
            } catch (IOException e) {
                // The partial file is deleted before the error is rethrown as UpgradeException, so
                // no truncated package is left behind.
                removeFile();
                e.printStackTrace();
                throw new UpgradeException(IConstant.ExceptionCode.UPGRADE_VERSION_CODE, "在线升级发生异常,请稍候再试");
            } finally {
                // Cleanup runs on success and failure; each close is guarded separately so one
                // failing close does not skip the other.
                if (conn != null)
                    conn.disconnect();
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        Log.e(LOG_TAG, ex.getMessage(), ex);
                    }
                if (ins != null)
                    try {
                        ins.close();
                    } catch (IOException ex) {
                        Log.e(LOG_TAG, ex.getMessage(), ex);
                    }
            }
        }

        private HttpURLConnection connect(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection();
        }

        private void removeFile() {
            File f = getFile(downloadName);
            if (f != null && f.exists()) {
                f.delete();
            }
        }
    }

    public StorageDownloadSupport(String dirname) {
        super(dirname);
    }

    public void startTask(final Context context, String url, String name) {
        // Without a mounted card only an explanatory dialog is shown and nothing is downloaded.
        if (!isCardMounted()) {
            final Dialog dialog = DialogFactory.createAlertDialog(context, "检查更新",
                    "请插入sdcard以便保存下载的软件包", new OnClickListener() {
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
        } else {
            // The name must be set before getFuture, because the download starts as soon as the
            // future is created.
            this.downloadName = name;
            DownloadTask task = new DownloadTask(context, url);
            // getFuture has already started the download before execute; execute then only runs
            // the AsyncTask that waits for it.
            task.execute(task.getFuture());
        }
    }
}
