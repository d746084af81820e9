/*
 * Lets the user write a score, text and photos for each item of an order and submit them one item
 * at a time. loadEvaluations reads the order id from the intent and requests the item list.
 * Handler message 1 fills three lists indexed by row (items, photo paths, score and text) and
 * binds them to an EvaluationAdapter. Adding a photo goes through a permission check, the photo
 * dialog and onActivityResult, which adds a local file path to the row stored in currentPosition.
 * Submitting encodes that row's photos, posts them, and on success (message 2) marks the screen as
 * submitted and reloads.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.order.EvaluationAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.order.EvaluationBean;
import com.dravozo.ygapp.yugongfang.bean.order.EvaluationListBean;
import com.dravozo.ygapp.yugongfang.bean.order.EvaluationPicBean;
import com.dravozo.ygapp.yugongfang.bean.order.ScoreAddContentBean;
import com.dravozo.ygapp.yugongfang.fragment.HeadImgDialogFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.Base64BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.FileUtils;
import com.dravozo.ygapp.yugongfang.utils.ImageUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_name;
    private ImageView search;
    private TextView tv_save;
    private RecyclerView recyclerView;

    /**
     * Set after the first successful submission and never cleared; the back button and back key
     * return result code 12 only when it is true.
     */
    private boolean submitted = false;
    /**
     * Built on the main thread with the activity, so both parsing and adapter updates run there;
     * message 1 carries the list response and message 2 the submit response.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    EvaluationBean bean = JsonUtils.fromJson((String) msg.obj, EvaluationBean.class);
                    // Only an error code of 0 with a non-empty list refreshes the screen; an empty
                    // list leaves the rows already shown in place.
                    if(bean!=null&&bean.getErrorCode()==0){
                        List<EvaluationListBean> list = bean.getList();
                        if(list!=null&&list.size()>0){
                            showEvaluations(list);
                        }
                    }
                    break;
                case 2:
                    MessageBean messageBean = JsonUtils.fromJson((String) msg.obj, MessageBean.class);
                    if(messageBean!=null&&messageBean.getErrorCode()==0){
                        // The flag is set before the reload, so leaving the screen reports the
                        // submission even if the reload fails.
                        submitted = true;
                        ToastUtils.showToast(messageBean.getMessage());
                        loadEvaluations();
                    }
                    break;
            }
        }
    };
    /**
     * Read by loadEvaluations and reused by submitEvaluation; it is -1 when the intent carries no
     * order id, and that value is then sent as is.
     */
    private int orderId;
    private EvaluationAdapter adapter;
    private List<EvaluationListBean> evaluationList = new ArrayList<>();
    /**
     * picLists[i] holds the photo paths or URLs for row i of evaluationList, and scoreContents[i]
     * holds that row's score and text, so all three lists must keep the same length and order.
     */
    private List<List<String>> picLists = new ArrayList<>();
    private List<ScoreAddContentBean> scoreContents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);

        initViews();
        ButterKnife.bind(this);

        iv_back.setOnClickListener(this);
        tv_name.setText("发表评价");

        loadEvaluations();
    }

    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tv_save = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void loadEvaluations(){
        // The order id is read again on every load, so a reload after submitting uses the same
        // order.
        orderId = getIntent().getIntExtra("orderId",-1);
        Map<String,String> params = new HashMap<>();
        // The id is sent as text, so a missing extra is sent as "-1".
        params.put("orderId",""+orderId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app.shop.example/appCommentController/selectComment");
        postFormBuilder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response is logged before being handed to the handler as message 1.
                Log.d("EvaluationActivity",response);
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    private void showEvaluations(List<EvaluationListBean> list){
        // The lists are cleared and refilled in place rather than replaced, so an existing adapter
        // that holds these same list objects sees the new data after notifyDataSetChanged.
        evaluationList.clear();
        evaluationList.addAll(list);
        picLists.clear();
        scoreContents.clear();
        for (EvaluationListBean bean : evaluationList) {
            // The server's score and comment text become the row's starting values.
            ScoreAddContentBean scoreAddContentBean = new ScoreAddContentBean();
            scoreAddContentBean.setScore(bean.getScore());
            scoreAddContentBean.setContent(bean.getCommentContent());
            scoreContents.add(scoreAddContentBean);
            List<EvaluationPicBean> picList = bean.getPicList();
            // A row with no picture list still gets an empty entry so that indexes stay aligned
            // with evaluationList.
            if (picList == null) {
                picLists.add(new ArrayList<String>());
            } else {
                List<String> picUrls = new ArrayList<>();
                for (EvaluationPicBean pictureBean : picList) {
                    // Entries with an empty or null URL are skipped; for example, three picture
                    // beans, one of them blank, give a list of two URLs.
                    if (!TextUtils.isEmpty(pictureBean.getPicUrl()))
                        picUrls.add(pictureBean.getPicUrl());
                }
                picLists.add(picUrls);
            }

        }
        // The adapter, layout manager and divider are set up only on the first load; adding the
        // divider again on later loads would stack it.
        if(adapter==null){
            adapter = new EvaluationAdapter(this,evaluationList,picLists,scoreContents);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration decoration = new DividerItemDecoration(this, 1, 10, R.color.gray);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        // The listeners are set again on every load; each one replaces the one before and reads
        // the shared lists directly.
        adapter.setAddPhotoListener(new EvaluationAdapter.OnAddPhotoListener() {
            @Override
            public void onAddPhoto(int position) {
                // The tapped row is saved so that the photo result, which arrives later in
                // onActivityResult, is added to the right row.
                currentPosition = position;
                checkPermissions();
            }
        });

        adapter.setPhotoDeleteListener(new EvaluationAdapter.OnPhotoDeleteListener() {
            @Override
            public void onPhotoDelete(int position, int photoIndex) {
                List<String> strings = picLists.get(position);
                // Removes by index within that row's list, then redraws every row.
                strings.remove(photoIndex);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setCommitListener(new EvaluationAdapter.OnCommitListener() {
            @Override
            public void onCommit(int orderRefId, int orderDetId, int score, String addContent, final int position, final View clickView) {
                // The length counts characters, so nine characters are rejected with a toast and
                // ten are sent.
                if(addContent.length()<10){
                    ToastUtils.showToast("评价至少十个字哦");
                }else{
                    submitEvaluation(orderRefId,orderDetId,score,addContent,position,clickView);
                }
            }
        });


    }

    private void submitEvaluation(int orderRefId, int orderDetId, int score, String addContent, final int position, final View clickView){
        EvaluationListBean bean = evaluationList.get(position);
        // The photo paths of the tapped row are joined into one encoded value.
        List<String> picList = picLists.get(position);
        String picIds = joinPicUrls(picList);
        Map<String,String> params = new HashMap<>();
        params.put("orderRefGoodsId",""+orderRefId);
        params.put("orderId",""+orderId);
        params.put("ygfGoodsSkuId",""+orderDetId);
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("commentPic",picIds);
        params.put("score",""+score);
        params.put("content",addContent);

        // The button stays disabled during the request to block a second submission, and both the
        // error and the response callbacks enable it again.
        clickView.setEnabled(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app.shop.example/appCommentController/comment");
        postFormBuilder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                clickView.setEnabled(true);
                Log.d("evaluationcommit,2",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                clickView.setEnabled(true);
                Log.d("evaluationcommit",response);
                Message message = new Message();
                // Message 2 sends the response to the handler, which checks the error code and
                // reloads on success.
                message.what = 2;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Encodes each path as Base64 image data and joins the results with "~" and no trailing
     * separator; three paths give "A~B~C" and an empty list gives an empty string.
     */
    private String joinPicUrls(List<String> picUrls){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < picUrls.size(); i++) {
            if(i==picUrls.size()-1){
                stringBuffer.append(Base64BitmapUtils.encodeBitmapToBase64(picUrls.get(i),null,"image/*"));
            }else{
                stringBuffer.append(Base64BitmapUtils.encodeBitmapToBase64(picUrls.get(i),null,"image/*")+"~");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Row that receives the next photo; it is set by the add-photo listener before the photo
     * dialog opens.
     */
    private int currentPosition;
    /**
     * Camera output file; it must be set through setPhotoFile before a camera result arrives,
     * because the camera branch reads it.
     */
    private File photoFile;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case HeadImgDialogFragment.REQUEST_CAMERA: {
                if (resultCode == RESULT_OK) {
                    String result;
                    Uri savedImageUri;
                    Bitmap bitmap=null;
                    // On Android N and later the file is opened through the app's FileProvider
                    // authority; earlier versions use a plain file URI.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        savedImageUri=FileProvider.getUriForFile(EvaluationActivity.this,
                                "com.dravozo.ygapp.yugongfang.provider", photoFile);
                        if(savedImageUri!=null){
                            try {
                                bitmap = BitmapUtils.loadSampledBitmap(this,savedImageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }else{
                        savedImageUri=Uri.fromFile(photoFile);
                        if(savedImageUri!=null){
                            try {
                                bitmap = BitmapUtils.loadSampledBitmap(this,savedImageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A failed load shows a toast and leaves the row unchanged; the break exits
                    // the switch case.
                    if(bitmap==null){
                        ToastUtils.showToast("图片加载失败");
                        break;
                    }
                    // The bitmap is inserted into the media store so that a real file path can be
                    // resolved from the returned URI.
                    String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    savedImageUri = Uri.parse(insertImage);
                    result = FileUtils.getRealPathFromUri(this, savedImageUri);
                    // If the saved file's rotation is not zero, a rotated copy is inserted and its
                    // path is used instead, so a photo with a 90 degree rotation is stored
                    // upright.
                    int angle =  ImageUtils.readPictureDegree(result);
                    if(angle!=0){
                        Bitmap rotated = ImageUtils.rotateBitmap(bitmap, angle);
                        insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), rotated, null, null);
                        savedImageUri = Uri.parse(insertImage);
                        result = FileUtils.getRealPathFromUri(this, savedImageUri);
                    }

                    // Adds the resolved path to the row chosen when the add-photo button was
                    // tapped, then redraws.
                    picLists.get(currentPosition).add(result);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case HeadImgDialogFragment.REQUEST_ALBUM: {
                if (resultCode == RESULT_OK) {
                    String result;
                    Bitmap bitmap=null;
                    // The album case reads the picked image's URI from the returned intent, then
                    // follows the same save, rotate and add steps as the camera case.
                    Uri uri = intent.getData();
                    if(uri!=null){
                        try {
                            bitmap =BitmapUtils.loadSampledBitmap(this,uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(bitmap==null){
                        ToastUtils.showToast("图片加载失败");
                        break;
                    }
                    String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    uri = Uri.parse(insertImage);
                    result = FileUtils.getRealPathFromUri(this, uri);
                    int angle =  ImageUtils.readPictureDegree(result);
                    if(angle!=0){
                        Bitmap rotated = ImageUtils.rotateBitmap(bitmap, angle);
                        insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), rotated, null, null);
                        uri = Uri.parse(insertImage);
                        result = FileUtils.getRealPathFromUri(this, uri);
                    }
                    picLists.get(currentPosition).add(result);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the camera output file that onActivityResult later reads for the camera request.
     */
    public void setPhotoFile(File photoFile){
        this.photoFile = photoFile;
    }

    private void checkPermissions(){
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int externalStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readE = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The dialog opens straight away only when camera, write and read storage are all granted;
        // otherwise all three are requested with code 10.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                externalStorage == PackageManager.PERMISSION_GRANTED &&
                readE == PackageManager.PERMISSION_GRANTED) {
            showPhotoDialog();
        }else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },10);
        }
    }

    private void showPhotoDialog(){
        HeadImgDialogFragment headImgDialogFragment = new HeadImgDialogFragment();
        headImgDialogFragment.show(getSupportFragmentManager(),"setHeadImgFragment");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                // Only the first result, which is the camera permission, is checked before the
                // dialog opens.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    showPhotoDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Result code 12 tells the caller that at least one evaluation was submitted;
                // otherwise the activity finishes without setting a result.
                if(submitted)
                    setResult(12);
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity with the same result rule as the back button.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(submitted)
                setResult(12);
            finish();
        }
        return false;
    }
}
