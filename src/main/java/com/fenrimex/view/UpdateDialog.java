/*
 * Shows an update prompt built from a ResponseUpdateBody and downloads the new APK when the user
 * taps the button. The constructor creates the Dialog, and initDialog inflates dialog_update,
 * sizes the window and wires the button. A tap hides the button, shows the progress views, and
 * hands a DownloadTask carrying the listener field to the DownloadManager singleton. The listener
 * reports progress. On completion it starts the package installer only if the file's signatures
 * match the installed app's, and otherwise deletes the file.
 */
package com.fenrimex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.ResponseUpdateBody;
import com.fenrimex.util.GlobalPara;
import com.vc.android.download.DownloadInfo;
import com.vc.android.download.DownloadManager;
import com.vc.android.download.DownloadTask;
import com.vc.android.download.DownloadTaskListener;
import com.vc.android.util.ULog;
import com.vc.android.util.Util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 更新对话框类
 */
public class UpdateDialog {

	public Dialog dialog;
	private ProgressBar progressbar;
	private TextView tv_version, tv_progress, tv_content;
	private Button btn_download;// 自定义更新按钮
	private Context context;
	private ResponseUpdateBody versionCheckResBody;

	/**
	 * @param context
	 * @param versionCheckResBody 版本检查结果
	 */
	public UpdateDialog(Context context, ResponseUpdateBody versionCheckResBody) {
		this.context = context;
		dialog = new Dialog(context);
		this.versionCheckResBody = versionCheckResBody;
		initDialog();
	}

	private void initDialog() {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去处标题
		dialog.setContentView(R.layout.dialog_update);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();

		// The width is screen width minus 60 px, e.g. 1080 gives 1020.
		params.width = GlobalPara.SCREEN_WIDTH - 60;
		dialogWindow.setAttributes(params);

		progressbar = (ProgressBar) dialog.findViewById(R.id.progressbar);

		tv_version = (TextView) dialog.findViewById(R.id.tv_version);
		tv_progress = (TextView) dialog.findViewById(R.id.tv_progress);
		tv_content = (TextView) dialog.findViewById(R.id.tv_content);
		btn_download = (Button) dialog.findViewById(R.id.btn_download);

		// ---数据初始化
		tv_version.setText("");
		tv_content.setText(versionCheckResBody.getDescription());

		// ---按钮监听
		btn_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.showToast("开始下载", context);
				btn_download.setVisibility(View.GONE);
				tv_progress.setVisibility(View.VISIBLE);
				progressbar.setVisibility(View.VISIBLE);

				DownloadInfo downloadInfo = new DownloadInfo();
				// A version of "2.1" yields "V2.1.apk".
				String fileName = "V" + versionCheckResBody.getVersion() + ".apk";
				downloadInfo.setFileName(fileName);
				// The directory ends in '/', which onCompleted relies on when it joins the
				// directory and file name into a path.
				downloadInfo.setSaveDirPath(Environment.getExternalStorageDirectory() + "/Android/data/fenrimex.com.smartcore_v_0_1/");
				downloadInfo.setUrl(versionCheckResBody.getUpdateUrl());

				// listener is a field initializer, so it is already assigned when the constructor
				// runs initDialog and the button is tapped.
				DownloadTask task = new DownloadTask(context, downloadInfo, listener);
				DownloadManager.getInstance().startDownload(task);
			}
		});
	}

	public void showDialog() {
		dialog.show();
	}

	public void cancelDialog() {
		dialog.cancel();
	}

	public boolean dialogIsShow() {
		return this.dialog.isShowing();
	}

	/**
	 * 安装包签名是否与当前应用一致
	 */
	private boolean hasSameSignatures(String path) {
		// Returns false when the archive has no signatures, the installed package info is missing,
		// or the package name is not found.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| installedInfo == null || installedInfo.signatures == null) {
				return false;
			}
			// The signatures are compared as sets, so order does not matter but the two sets must
			// be identical.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 下载状态监听
	 */
	DownloadTaskListener listener = new DownloadTaskListener() {

		@Override
		public void onStart(DownloadInfo downloadInfo) {
			// The bar starts at 0 for each new download.
			progressbar.setProgress(0);
		}

		@Override
		public void onDownloading(DownloadInfo downloadInfo) {
			// Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes gives
			// 25.
			int progress = (int) (downloadInfo.getCompletedSize() * 100 / downloadInfo.getTotalSize());
			progressbar.setProgress(progress);
			tv_progress.setText("下载进度: " + progress + "%");
		}

		@Override
		public void onPause(DownloadInfo downloadInfo) {
		}

		@Override
		public void onCompleted(DownloadInfo downloadInfo) {
			progressbar.setProgress(100);
			tv_progress.setText("下载进度: " + 100 + "%");

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			String path = downloadInfo.getSaveDirPath() + downloadInfo.getFileName();
			ULog.error("-----文件路径:" + downloadInfo.getSaveDirPath() + downloadInfo.getFileName());
			File file = new File(path);
			if (file.exists()) {
				ULog.error("-----文件存在,大小:" + file.length());
				// On a signature mismatch the file is deleted and no installer is launched,
				// although the bar still shows 100%.
				if (!hasSameSignatures(path)) {
					ULog.error("-----安装包签名不一致");
					file.delete();
					return;
				}
				// ACTION_VIEW with the APK MIME type opens the system installer, and
				// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);
			}
			else{
				ULog.error("-----文件不存在");
			}

		}

		@Override
		public void onError(DownloadInfo downloadInfo, int errorCode) {
		}
	};
}
