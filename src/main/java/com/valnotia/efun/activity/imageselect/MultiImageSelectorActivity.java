/*
 * Lets the user pick images from a three-column grid built from the media store, or take a new
 * photo. The grid is filled on a background thread once the app holds storage read permission.
 * Taps on image cells go through onImageClick, and the camera cell goes through openCamera and
 * onActivityResult. Every path ends in returnResult, which posts the chosen paths on EventBus and
 * closes the activity. The selected list is the shared state: it drives the cell overlays, the
 * confirm label and, in multi mode, the result.
 */
package com.valnotia.efun.activity.imageselect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images from the device's media store (newest first), optionally taking a new photo from
 * the first cell. The chosen file paths are posted as an ArrayList&lt;String&gt; in a MessageEvent
 * whose code is the extra "return_event", and the screen closes.
 * Extras: "show_camera" (boolean), "max_select_count" (int), "select_count_mode" (0 = a tap
 * returns that one image, 1 = several images, confirmed with the done button).
 */
public class MultiImageSelectorActivity extends BaseAty {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RETURN_EVENT = "return_event";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_PERMISSION = 110;
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    private int returnEvent;
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter adapter;
    private TextView tvConfirm;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When extras are missing, the defaults are: camera cell shown, at most 9 images, multi
        // mode, return event -1.
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        returnEvent = intent.getIntExtra(EXTRA_RETURN_EVENT, -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_multi_image_selector);
    }

    @Override
    public void init() {
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // The confirm button appears only in multi mode; in single mode a tap returns the image at
        // once.
        tvConfirm.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected does nothing.
                if (!selected.isEmpty()) {
                    returnResult(selected);
                }
            }
        });
        // Shows 完成(0/max) before anything is picked, for example 完成(0/9) with the default maximum.
        updateConfirm();
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter();
        recycler.setAdapter(adapter);

        // Without read permission, the app requests it and loading waits for
        // onRequestPermissionsResult. If the user denies it, the grid shows only the camera cell,
        // or nothing when the camera cell is off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading starts only when this request code comes back with its first permission granted.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Reads the paths of all images of the media store, newest first, off the main thread.
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                // The query asks only for the file path column, skips rows with size 0 and orders
                // by date added, newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0",
                        null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is null or whose file is no longer on disk are skipped.
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                    cursor.close();
                }
                // The list and adapter are changed only on the UI thread; the background thread
                // fills its own list and hands it over whole.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        images.addAll(paths);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void openCamera() {
        // In multi mode the photo joins the selection on return, so taking one with a full
        // selection would exceed the maximum. With max 9 and 9 selected, the camera is refused.
        if (mode == MODE_MULTI && selected.size() >= maxCount) {
            CommonUtils.showToast(getApplicationContext(), "最多只能选择" + maxCount + "张图片");
            return;
        }
        // The internal cache is used when external storage gives no cache dir. The timestamp gives
        // each shot its own file name.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            CommonUtils.showToast(getApplicationContext(), "没有可用的相机");
            return;
        }
        // The camera app writes to photoFile through this content uri and needs the write grant to
        // do so.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, IntentUtils.getUriForFile(this, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A successful shot returns at once: in multi mode the result is the current selection
            // plus the photo, in single mode just the photo. A cancel or failure deletes the file
            // made for the shot.
            if (resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
                ArrayList<String> result = new ArrayList<>();
                if (mode == MODE_MULTI) {
                    result.addAll(selected);
                }
                result.add(photoFile.getAbsolutePath());
                returnResult(result);
            } else if (photoFile != null) {
                photoFile.delete();
            }
        }
    }

    private void onImageClick(String path) {
        if (mode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        // In multi mode a tap toggles the path. With max 2 and A and B selected, tapping C shows
        // the limit toast and changes nothing, while tapping A removes A.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            CommonUtils.showToast(getApplicationContext(), "最多只能选择" + maxCount + "张图片");
            return;
        } else {
            selected.add(path);
        }
        // The label and overlays refresh only when the selection actually changed.
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        tvConfirm.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * The subscriber must listen for returnEvent. The paths list travels in data, and the activity
     * closes right after the post.
     */
    private void returnResult(ArrayList<String> paths) {
        MessageEvent event = new MessageEvent();
        event.code = returnEvent;
        event.data = paths;
        EventBus.getDefault().post(event);
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell is a square one third of the screen width, matching the three grid
            // columns.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            if (showCamera && position == 0) {
                // A recycled cell may still have an image load pending. Clearing it stops that
                // load from replacing the camera icon, and the overlay is cleared as well.
                Glide.clear(imageView);
                imageView.clearColorFilter();
                imageView.setImageResource(android.R.drawable.ic_menu_camera);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            // When the camera cell takes position 0, each grid position is one past its image
            // index: position 1 shows images[0].
            final String path = images.get(showCamera ? position - 1 : position);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(imageView);
            if (selected.contains(path)) {
                // A translucent dark filter marks selected images. Unselected cells clear it
                // because cells are reused.
                imageView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                imageView.clearColorFilter();
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell is added for the camera when it is shown.
            return images.size() + (showCamera ? 1 : 0);
        }
    }
}
