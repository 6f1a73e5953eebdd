/*
 * Runs the QR scanner screen: it keeps the camera, decode handler, torch and light sensor tied to
 * the activity lifecycle, then routes each decoded text to another screen or posts it as an event.
 * onResume rebuilds the camera and waits for the preview surface; the camera opens only once a
 * surface exists and the camera permission is granted, and that also creates the
 * CaptureActivityHandler that delivers results to handleDecode. onPause tears the pieces down in
 * reverse order. handleScanResult picks a destination from substrings of the scanned text and
 * finishes the scanner.
 */
package com.valnotia.efun.qrcode.zxing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.qrcode.zxing.camera.CameraManager;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.UrlUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZxingScannerAty extends BaseAty implements
		SurfaceHolder.Callback, View.OnClickListener,
		CameraManager.OnTorchStatueChangeListener {
	public static String dataKey = "key_data";
	private static final String TAG = ZxingScannerAty.class.getSimpleName();
	/**
	 * True once a surface is present and the camera is allowed to open; it guards openCamera from
	 * being started twice.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private CameraManager cameraManager;
	private CaptureActivityHandler captureHandler;
	private Result lastResult;
	private DecodeStatus decodeStatus;
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType, ?> decodeHints;
	private String characterSet;
	private AutoTorchSensorListener ambientLightManager;
	private SurfaceHolder surfaceHolder;

	private ViewfinderView viewfinderView;
	private ImageView flashButton;
	private Result lastDecodedResult;
	/**
	 * Holds the last shop-info request so a newer scan can cancel it before sending another.
	 */
	private PostRequestTask pendingRequest;
	/**
	 * Both stay -1 unless the launching intent supplies the extra; -1 means it was not set.
	 */
	private int eventReturnCode = -1;
	private int turnFrom = -1;

	ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		eventReturnCode = getIntent().getIntExtra("eventReturn", -1);
		turnFrom = getIntent().getIntExtra("turnFrom", -1);

		setContentView(R.layout.capture);
	}

	@Override
	public void init() {
		hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
		ambientLightManager = new AutoTorchSensorListener(this);
	}

	protected String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};

	/**
	 * 获取尚未授权的权限
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm)
			    != PackageManager.PERMISSION_GRANTED
			    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
				needRequestPermissonList.add(perm);
			}
		}
		return needRequestPermissonList;
	}

	private void requestPermissions(List<String> requestList) {
		if (requestList != null && requestList.size() > 0) {
			// The request code must match the value checked in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this,
			                                  requestList.toArray(new String[requestList.size()]),
			                                  81);
		}
	}

	private boolean allPermissionsGranted(int[] grantResults) {
		boolean allGranted = true;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				break;
			}
		}
		return allGranted;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for any other request code also open the camera; for this request every
		// permission must be granted, and hasSurface keeps a second open from happening.
		if ((requestCode != 81 || allPermissionsGranted(grantResults)) && !hasSurface) {
			hasSurface = true;
			try {
				openCamera(surfaceHolder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initCamera() {
		try {
			// The old handler and driver are shut down before a new CameraManager replaces them,
			// so only one camera session is active at a time.
			if (captureHandler != null) {
				captureHandler.quitSynchronously();
			}
			if (cameraManager != null) {
				cameraManager.closeDriver();
			}
			cameraManager = new CameraManager(getApplication());
			cameraManager.setOnTorchStatueChangeListener(this);
			// Views are looked up before resetScannerView, which dereferences both of them and the
			// camera manager.
			viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
			viewfinderView.setCameraManager(cameraManager);
			flashButton = (ImageView) findViewById(R.id.bt_flash);
			flashButton.setOnClickListener(this);

			captureHandler = null;
			lastDecodedResult = null;
			resetScannerView();
			ambientLightManager.startListening(cameraManager);
			inactivityTimer.onResume();

			decodeStatus = DecodeStatus.NONE;
			decodeFormats = null;
			characterSet = null;

			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// surfaceCreated is also where the permission check happens, so that path covers the
			// first launch.
			if (hasSurface) {
				// The activity was paused but not stopped, so the surface still
				// exists. Therefore
				// surfaceCreated() won't be called, so init the camera here.
				openCamera(surfaceHolder);
			} else {
				// Install the callback and wait for surfaceCreated() to init
				// the camera.
				surfaceHolder.addCallback(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initCamera();
	}

	@Override
	public void onPause() {
		if (captureHandler != null) {
			// The decode handler stops before the driver closes, so no decode runs against a
			// closed camera.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		if (inactivityTimer != null) {
			inactivityTimer.onPause();
		}
		if (ambientLightManager != null) {
			ambientLightManager.stopListening();
		}
		if (cameraManager != null) {
			cameraManager.closeDriver();
		}

		// Without a surface, the callback added in initCamera is still registered. Removing it
		// keeps a late surfaceCreated from opening the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (inactivityTimer != null) {
			inactivityTimer.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back cancels when the decode status is NATIVE_APP_INTENT; with NONE or
				// ZXING_LINK it restarts the preview if a result is on screen, and otherwise the
				// default handling applies.
				if (decodeStatus == DecodeStatus.NATIVE_APP_INTENT) {
					setResult(RESULT_CANCELED);
					finish();
					return true;
				}
				if ((decodeStatus == DecodeStatus.NONE || decodeStatus == DecodeStatus.ZXING_LINK)
						&& lastDecodedResult != null) {
					restartPreviewAfterDelay(0L);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				// Handle these events so they don't launch the Camera app
				return true;
			// Use volume up/down to turn the light on/off
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Volume keys are consumed here so they control the torch instead of the volume.
				setTorch(true);
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				setTorch(false);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void processPendingResult(final Bitmap barcode, final Result rawResult) {
		// Without a handler the result is kept for later; openCamera calls this with nulls after
		// creating the handler, which sends any kept result as decode_succeeded and clears it.
		if (captureHandler == null) {
			lastResult = rawResult;
		} else {
			if (rawResult != null) {
				lastResult = rawResult;
			}
			if (lastResult != null) {
				Message message = Message.obtain(captureHandler, R.id.decode_succeeded, lastResult);

				captureHandler.sendMessage(message);
			}
			lastResult = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		surfaceHolder = holder;
		// If the camera permission is missing, opening waits for onRequestPermissionsResult, which
		// uses the holder stored just above.
		List<String> permissionDeniedList = findDeniedPermissions(requiredPermissions);
		if (permissionDeniedList != null && permissionDeniedList.size() != 0) {
			requestPermissions(permissionDeniedList);
			return;
		}
		if (!hasSurface) {
			hasSurface = true;
			try {
				openCamera(surfaceHolder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated again.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The surface still exists after a change, so hasSurface keeps its value. openCamera
		// still returns early while the camera is open.
	}

	/**
	 * Called by the decode handler; the result bitmap freezes the overlay until the preview
	 * restarts.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		inactivityTimer.onActivity();
		lastDecodedResult = rawResult;
		viewfinderView.drawResultBitmap(barcode);
		handleScanResult(rawResult);
	}

	private void openCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A late surface callback can arrive after the camera is open; returning avoids opening it
		// twice.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// The handler is created once per resume, since initCamera and onPause set it to null.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints,
				                                            characterSet, cameraManager);
			}
			processPendingResult(null, null);
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			showCameraError(ioe);
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showCameraError(e);
		}
	}

	private void showCameraError(final Exception e) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		try {
			// Only this exact exception text selects the permission message; any other failure
			// shows the generic camera message.
			if (e != null && "java.lang.RuntimeException: Fail to connect to camera service".equals(e.toString())) {
				alertDialog.setMessage(getString(R.string.msg_camera_framework_bug_get_permisson));
			} else {
				alertDialog.setMessage(getString(R.string.msg_camera_framework_bug));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			alertDialog.setMessage(getString(R.string.msg_camera_framework_bug_get_permisson));
		}
		// The same FinishOnClickListener type handles both the OK button and a cancelled dialog.
		alertDialog.setPositiveButton(R.string.str_indent_ok, new FinishOnClickListener(this));
		alertDialog.setOnCancelListener(new FinishOnClickListener(this));
		alertDialog.show();
	}

	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			// The restart goes through the decode handler; without one only the views are reset.
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
		resetScannerView();
	}

	private void resetScannerView() {
		viewfinderView.setVisibility(View.VISIBLE);
		flashButton.setVisibility(View.VISIBLE);
		updateFlashIcon(cameraManager.getTorchStatue());

		// Clearing the last result means the next back press falls through to the default
		// handling.
		lastDecodedResult = null;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void setTorch(boolean newSetting) {
		cameraManager.setTorch(newSetting);
	}

	private void updateFlashIcon(boolean torchOn) {
		if (torchOn) {
			flashButton.setImageResource(R.mipmap.ic_flash_on_white);
		} else {
			flashButton.setImageResource(R.mipmap.ic_flash_off_white);
		}
	}

	@Override
	public void onFlashTurnedClick(boolean torchOn) {
		updateFlashIcon(torchOn);
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.bt_flash) {
			// The new state is derived from the manager's current torch state; the icon is updated
			// later through onFlashTurnedClick.
			boolean newTorchState = !cameraManager.getTorchStatue();
			setTorch(newTorchState);
		}
	}

	/**
	 * @param rawResult Result message indicating a successful scan.
	 */
	private void handleScanResult(final Result rawResult) {
		try {
			// When the caller asked for an event, the raw text is posted as the event tag and no
			// routing is done.
			if (eventReturnCode != -1) {
				MessageEvent event = new MessageEvent();
				event.code = eventReturnCode;
				event.tag = rawResult.getText();
				EventBus.getDefault().post(event);
				finish();
			} else {
				// The checks run in order, so text containing both productId and shopId opens the
				// product screen.
				if (rawResult.getText().contains("isWx=1")) {
					CommonUtils.showToast(getApplicationContext(), "请使用微信扫码");
				} else if (rawResult.getText().contains("productId")) {
					// If the parameter is not a number, parseInt throws and the catch block below
					// handles the text instead.
					int productId = Integer.parseInt(UrlUtils.getParameter(rawResult.getText().replaceAll("\r|\n", ""), "productId"));
					Intent intent = new Intent(this, EfunGoodsAty.class);
					intent.putExtra("PRODUCT_ID", productId);
					intent.putExtra("TURN_FROM", "扫一扫");
					startActivity(intent);
				} else if (rawResult.getText().contains("shopId")) {
					final String shopId = UrlUtils.getParameter(rawResult.getText().replaceAll("\r|\n", ""), "shopId");
					final String waiterId = UrlUtils.getParameter(rawResult.getText().replaceAll("\r|\n", ""), "waiterId");
					// For this caller value, or when the text contains toBuy, a shop QR opens the
					// payment screen directly.
					if (turnFrom == 110) {
						Intent intent = new Intent(this, EfunPlusPayAty.class);
						intent.putExtra("SHOP_ID", shopId);
						intent.putExtra("WAITER_ID", waiterId);
						intent.putExtra("isFromScannerQr", 1);
						startActivity(intent);
					} else {
						if (rawResult.getText().contains("toBuy")) {
							Intent intent = new Intent(this, EfunPlusPayAty.class);
							intent.putExtra("SHOP_ID", shopId);
							intent.putExtra("WAITER_ID", waiterId);
							intent.putExtra("isFromScannerQr", 1);
							startActivity(intent);
						} else {
							// Only one shop-info request is kept: an earlier one still running is
							// cancelled first.
							if (pendingRequest != null) {
								pendingRequest.cancel(true);
								pendingRequest = null;
							}
							Map<String, Object> shopInfoParams = new HashMap<>();
							shopInfoParams.put("shopId", shopId);
							pendingRequest = RequestHelper.postFormData(this,
							                                            EatUrls.EatCartUrls.shopInfo
									, shopInfoParams, new ResultCallback() {
										@Override
										public void onCallback(JsonResult result) {
											try {
												if ("0".equals(result.getStatus())) {
													JSONObject shopInfo = new JSONObject(String.valueOf(result.getData()));
													int type = shopInfo.getInt("type");
													// A type above 2 opens one shop screen; a lower
													// type, a non-zero status or any parse error opens
													// the eat shop screen.
													if (2 < type) {
														openEfunPlusShop(shopId);
													} else {
														openEatShop(rawResult, shopId);
													}

												} else {
													openEatShop(rawResult, shopId);
												}
											} catch (Exception e) {
												e.printStackTrace();
												openEatShop(rawResult, shopId);
											}
										}
									});
						}
					}
				} else {
					if (rawResult.getText().startsWith("http")) {
						Intent intent = new Intent(this, WebViewHomeAty.class);
						intent.putExtra("url", rawResult.getText());
						startActivity(intent);
					} else {
						MessageEvent event = new MessageEvent();
						event.data = rawResult.getText();
						event.code = eventReturnCode;
						EventBus.getDefault().post(event);
					}
				}
				// The scanner finishes right after routing; for the shop-info branch the callback
				// opens a screen later.
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		} catch (Exception ignored) {
			// Any exception in routing falls back to opening http text in the web view or showing
			// the text as a toast.
			if (rawResult.getText().startsWith("http")) {
				Intent intent = new Intent(this, WebViewHomeAty.class);
				intent.putExtra("url", rawResult.getText());
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} else {
				CommonUtils.showToast(getApplicationContext(), rawResult.getText());
				finish();
			}
		}
	}

	private void openEatShop(Result rawResult, String shopId) {
		Intent intent = new Intent(ZxingScannerAty.this, EatShopMainAty.class);
		intent.putExtra("TURN_FROM", 22);
		// The current time is stored under the shop id as key.
		SpUtils.putLong(this,shopId,System.currentTimeMillis());		
		intent.putExtra("SHOP_ID", shopId);
		if (rawResult.getText().contains("tableNumber")) {
			String tableInfoOfQR = rawResult.getText();
			try {

				String tableNumber = UrlUtils.getParameter(tableInfoOfQR.replaceAll("\r|\n", ""), "tableNumber");

				// The table number is encoded to SJIS bytes and decoded as UTF-8; if
				// UrlUtils.isMessyCode flags the result, the original value is used.
				String result = new String((tableNumber).getBytes("SJIS"), "UTF-8");
				if (UrlUtils.isMessyCode(result)) {
					result = tableNumber;
				}
				intent.putExtra("tableNumber", result);
				String tableId = UrlUtils.getParameter(tableInfoOfQR.replaceAll("\r|\n", ""), "tableId");
				String keruyunTableId = UrlUtils.getParameter(tableInfoOfQR.replaceAll("\r|\n", ""), "keruyunTableId");
				intent.putExtra("tableId", tableId);
				intent.putExtra("keruyunTableId", keruyunTableId);
			} catch (Exception ignored) {
			}
		} else {
			// Without a table number, the stored entry for this shop is removed.
			SpUtils.remove(getApplicationContext(), "tableNumber" + shopId);
		}

		startActivity(intent);
		finish();
	}

	private void openEfunPlusShop(String shopId) {
		// Like openEatShop, it stores the current time under the shop id and then finishes the
		// scanner.
		SpUtils.putLong(this,shopId,System.currentTimeMillis());
		Intent intent = new Intent(this, EfunPlusShopAty.class);
		intent.putExtra("TURN_FROM", 23);
		intent.putExtra("isFromScannerQr", 1);
		intent.putExtra("SHOP_ID", shopId);
		startActivity(intent);
		finish();
	}

}
