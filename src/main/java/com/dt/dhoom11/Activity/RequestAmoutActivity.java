/*
 * Lets the user report a manual UPI deposit: it shows the amount passed in the intent and fetches
 * the payee name, UPI id and QR code on every resume. The user then crops a payment screenshot and
 * submits it with a transaction id. The fileType field links the steps: the crop result sets it to
 * 1, and a successful submission sets it to 2. The Add Cash button posts only when a transaction
 * id is entered and fileType is neither 0 nor 2. After success the screen opens the transaction
 * history two seconds later, and an HTTP 401 from either request logs the user out.
 */
package com.dt.dhoom11.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.dt.dhoom11.Utils.VolleyMultipartRequest;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestAmoutActivity extends AppCompatActivity {

    Button btnAddCash;

    /**
     * Cropped screenshot set in onActivityResult; getByteData reads it when the request body is
     * built, so it must be set before submitDetails runs, which the fileType check on the button
     * ensures.
     */
    File ImageFile;

    /**
     * 0 means no screenshot yet, 1 means a screenshot was cropped and is ready, 2 means the
     * deposit request was accepted; the button submits only when the value is neither 0 nor 2.
     */
    int fileType = 0;
    TextView upiname, upiid;
    String TAG = getClass().getSimpleName();
    EditText txt;
    TextView title, requestAmount;
    LinearLayout txtImageLL;
    ImageView qrImage, txtImage;
    UserSessionManager session;
    ProgressDialog progressDialog;
    /**
     * Two separate Volley queues: referenceQueue carries the payment-details GET and requestQueue
     * the deposit POST; both are stopped in onDestroy.
     */
    RequestQueue referenceQueue, requestQueue;
    ConnectionDetector cd;
    /**
     * Raw amount string from the intent extra, without the rupee prefix shown on screen; it is
     * sent as the amount parameter of the deposit request.
     */
    String amtadd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_amout);

        title = findViewById(R.id.title);
        requestAmount = findViewById(R.id.requestAmount);
        txtImageLL = findViewById(R.id.txtImageLL);
        txtImage = findViewById(R.id.txtImage);
        qrImage = findViewById(R.id.qrImage);
        txt = findViewById(R.id.txt);
        upiname = findViewById(R.id.upiname);
        upiid = findViewById(R.id.upiid);

        session = new UserSessionManager(this);
        referenceQueue = Volley.newRequestQueue(this);
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);
        cd = new ConnectionDetector(this);

        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });

        title.setText("Request Amount");

        Intent intent = getIntent();
        // Without this extra the amount label keeps its layout text and amtadd stays null.
        if (intent.hasExtra("requestAmount")) {
            String amt = intent.getStringExtra("requestAmount");
            requestAmount.setText("₹ " + amt);
            amtadd = amt;
        }


        // Tapping the screenshot area asks for permissions first; the cropper is opened only from
        // the permission callback.
        txtImageLL.setOnClickListener(view -> {
            checkPermission();
        });

        btnAddCash = findViewById(R.id.btnAddCash);

        btnAddCash.setOnClickListener(view -> {
            if (cd.isConnectingToInternet()) {
                // The checks run in order, so with an empty id and no screenshot only the
                // transaction id message appears.
                if (txt.getText().toString().trim().equals("")) {
                    AppUtils.showError(RequestAmoutActivity.this, "Please enter transaction id");
                } else if (fileType == 0) {
                    AppUtils.showError(RequestAmoutActivity.this, "Please upload screenshot");
                } else if (fileType == 2) {
                    // request already submitted; nothing to do
                } else {
                    submitDetails();
                }
            } else {
                // The action taps the button again, so the connectivity, transaction id and
                // screenshot checks above run once more.
                AppUtils.showError_withAction(RequestAmoutActivity.this, "No Internet Available!!", flashbar -> {
                    btnAddCash.performClick();
                });
            }
        });


    }


    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private ActivityResultLauncher<String[]> mMultipleResults = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Only an empty result map counts as refusal; the individual grant flags in
                    // the map are not read before the cropper opens.
                    if (!result.isEmpty()) {
                        selectImage();
                    } else {
                        Toast.makeText(RequestAmoutActivity.this, "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    public void checkPermission() {
        // Requests storage, camera and network permissions in one dialog round; the launcher's
        // callback above decides what happens next.
        String[] perarr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        mMultipleResults.launch(perarr);
    }

    void selectImage() {
        // Opens the cropper with a fixed 16:9 frame and guidelines; its result returns through
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(16, 9)
                .setCropMenuCropButtonTitle("Next")
                .start(RequestAmoutActivity.this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this branch sets ImageFile and fileType, so only a screenshot chosen through this
        // cropper unlocks submission.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            try {
                // Any exception from here on is caught below and only logged, leaving ImageFile
                // and fileType as they were.
                String image_path = result.getUriFilePath(RequestAmoutActivity.this, true);
                File file = new File(image_path);
                if (file.exists()) {
                    ImageFile = file;
                    // The file is decoded at full size only for the preview; the upload reads the
                    // file again from disk in convertToByte.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    txtImage.setImageBitmap(bitmap);
                    fileType = 1;
                } else {
                    AppUtils.customToast(RequestAmoutActivity.this, "Please select image again...");
                }

            } catch (Exception e) {
                AppUtils.showLog(TAG, e.getMessage());
            }
        }
        // Codes 1 and 2 start Croperino's cropper on its temp file, with code 2 first copying the
        // gallery pick into that file; code 3 shows the temp file in the preview but sets neither
        // ImageFile nor fileType.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), RequestAmoutActivity.this, false, 0, 0, R.color.font_color, R.color.white);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, RequestAmoutActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), RequestAmoutActivity.this, false, 0, 0, R.color.font_color, R.color.white);
                }
                break;

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(CroperinoFileUtil.getTempFile());
                    txtImage.setImageURI(uri);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the permission dialog and the
        // cropper close, so the payment details are fetched again each time.
        getDetails();
    }

    public void getDetails() {
        if (cd.isConnectingToInternet()) {
            progressDialog.show();
            String url = Constant.base_url + Constant.getVersion;
            AppUtils.showLog(TAG, "" + url);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    response -> {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONObject dataObject = jsonResponse.getJSONObject("data");
                            String paymentDetails = dataObject.getString("paymentDetails");
                            // paymentDetails is itself a JSON string holding an array, so it is
                            // read as a string and parsed a second time.
                            JSONArray jsonArray = new JSONArray(paymentDetails);
                            // Each entry overwrites the same views and click listener, so with
                            // three entries only the third one's name, UPI id and QR code stay on
                            // screen; with an empty array or a parse error the views keep what
                            // they had.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject secondObject = jsonArray.getJSONObject(i);
                                String qrcode = secondObject.getString("qrcode");
                                String upi = secondObject.getString("upi");
                                String name = secondObject.getString("name");
                                upiname.setText(name);
                                upiid.setText(upi);
                                Picasso.get().load(qrcode).into(qrImage);

                                upiid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Copies the UPI id captured in this iteration, which
                                        // after the loop is the last entry's.
                                        clipboard.setText(upi);
                                        AppUtils.customToast(RequestAmoutActivity.this, "Copied to clipboard");
                                    }
                                });

                            }
                            Log.d("API_Response", String.valueOf(jsonArray));
                        } catch (JSONException e) {
                        }
                    },
                    error -> {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, error.getMessage());
                        // Only a 401 with a network response logs out; finishAffinity closes the
                        // task's other activities so back cannot return to them. All other errors
                        // are only logged.
                        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            session.LogOut();
                            AppUtils.customToast(RequestAmoutActivity.this, "Session Timeout!!");
                            startActivity(new Intent(RequestAmoutActivity.this, LoginActivity.class));
                            finishAffinity();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    // The session token is sent as the Authorization header on each attempt,
                    // including the retry.
                    map.put("Authorization", session.getUserAuth());
                    AppUtils.showLog(TAG, "" + map);
                    return map;
                }
            };
            request.setShouldCache(false);
            // Each attempt, and the single retry, has Volley's default timeout and backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            referenceQueue.add(request);
        } else {
            // The bar's action calls getDetails again, which checks connectivity before sending
            // anything.
            AppUtils.showError_withAction(RequestAmoutActivity.this, "No Internet connection", flashbar -> {
                getDetails();
            });
        }
    }

    void submitDetails() {
        // Dismissed at the start of both callbacks, so every outcome closes it.
        progressDialog.show();
        String url = Constant.base_url + Constant.pastAddCash;
        AppUtils.showLog(TAG, url);

        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url,
                res -> {
                    progressDialog.dismiss();
                    String response = null;
                    try {
                        // The body bytes are decoded with the charset from the response headers;
                        // Volley's parser falls back to ISO-8859-1 when none is given.
                        response = new String(res.data, HttpHeaderParser.parseCharset(res.headers));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    AppUtils.showLog(TAG, response);

                    try {
                        JSONObject object = new JSONObject(response);
                        // A true status means the server accepted the request; false shows the
                        // server's message and leaves fileType at 1, so the user can submit again.
                        if (object.getBoolean("status")) {
                            AppUtils.showSuccess(RequestAmoutActivity.this, object.getString("message"));
                            // Setting 2 makes further button taps do nothing during the two-second
                            // wait before leaving.
                            fileType = 2;
                            // Handler() binds to the calling thread's looper; Volley delivers
                            // responses on the main thread, so the navigation runs there 2000 ms
                            // later.
                            new Handler().postDelayed((new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(RequestAmoutActivity.this, TransactionHistoryActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }), 2000);
                        } else {
                            AppUtils.showError(RequestAmoutActivity.this, object.getString("message"));
                        }
                    } catch (JSONException ignored) {

                    }
                },
                error -> {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(RequestAmoutActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(RequestAmoutActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        // Other failures, including network errors with no response, offer a retry
                        // that rebuilds and sends the whole multipart request.
                        AppUtils.showRetryOption(RequestAmoutActivity.this, (dialogInterface, i) -> {
                            submitDetails();
                        });
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Text parts of the multipart body; the transaction id is read from the field at
                // send time, so an edit made before a retry is what gets sent.
                HashMap<String, String> params = new HashMap<>();
                params.put("typename", "deposit");
                params.put("amount", amtadd);
                params.put("userTransactionId", txt.getText().toString());
                AppUtils.showLog("params", params.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {

                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // The image part is built when the body is written, from the bytes of ImageFile at
                // that moment.
                params.put("image", new VolleyMultipartRequest.DataPart("image.png", convertToByte(ImageFile.getAbsolutePath()), "image/jpg"));
                return params;
            }
        };
        request.setShouldCache(false);
        // A 0 ms timeout leaves each attempt with no socket timeout. With timeout 0, any multiplier
        // still gives 0 on the one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Reads the whole file into a buffer sized from file.length() with one read call. If opening
     * or reading fails, the stack trace is printed and the buffer is returned as it is, with zero
     * bytes wherever nothing was read.
     */
    public byte[] convertToByte(String path) {
        File file = new File(path);
        byte byteArray[] = new byte[(int) file.length()];
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            fileInputStream.read(byteArray);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of both queues so that queued requests are no longer processed
        // once the activity is gone.
        referenceQueue.stop();
        requestQueue.stop();
    }
}
