/*
 * Opens the share panel for an invitation link with a fixed title and text, using the launcher
 * icon as the image, and reports each attempt's outcome as a toast. share() builds the link and
 * registers umShareListener as the callback. The listener uses mActivity, set in the constructor,
 * to show its toasts.
 */
package com.soldador.finance.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

@SuppressWarnings("ALL")
public class UmengShareUtils {
	Activity mActivity;
	private static final String SHARE_TITLE = "初见，更懂你的理财产品";
	private static final String SHARE_CONTENT = "示例控股集团旗下互联网金融理财平台。即日起息，到期自动兑付，注册即送20元礼金和1000积分。";
	/**
	 * Static and non-final, so a change here reaches every instance. share() copies it into a
	 * local before appending, so the field itself is never modified there.
	 */
	private static String SHARE_URL = "https://m.share-host.example/invite?code=";

	public UmengShareUtils(Activity activity) {
		mActivity = activity;
	}

	public void share() {

		UMImage urlImage = new UMImage(mActivity, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));

		String shareUrl = SHARE_URL;
		// With no logged-in user, nothing is appended after the base link.
		if (CustomApplication.user != null) {
			shareUrl += CustomApplication.user.getUserKey();
		}

		// The panel offers five targets, and each outcome is routed to umShareListener.
		new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.withTitle(SHARE_TITLE).withMedia(urlImage).withTargetUrl(shareUrl).withText(SHARE_CONTENT).setCallback(umShareListener).open();
	}

	/**
	 * The field initializer runs before the constructor body. It only reads mActivity when a
	 * callback fires, and by then the constructor has set it.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);

			Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};
}
