/*
 * Lets a signed-in user edit their profile text and picture, with UserSessionManager as the shared
 * state that onCreate reads and both network calls update. The submit button runs valid() and then
 * submitDetails(), which posts the text fields as a form with the stored Authorization value. The
 * picture path runs checkPermission(), then the permission callback, selectImage(), the crop
 * screen and onActivityResult. onActivityResult stores the cropped file in ImageFile before
 * calling UploadImage(), so the multipart body can read it. Both requests use one Volley queue
 * that is created in onCreate and stopped in onDestroy; a 401 from either logs the user out, and
 * any other failure offers a retry of the same call.
 */
package com.dt.dhoom11.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.elvevik.flashbar.Flashbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends AppCompatActivity {

    /**
     * Runtime simple class name, used as the log tag in every AppUtils.showLog call that reports
     * responses and errors.
     */
    String TAG = getClass().getSimpleName();
    /**
     * One dialog shared by both requests: each call shows it before queuing and dismisses it in
     * both its success and error listeners.
     */
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    EditText teamName, name, pincode, emailAddress, mobileNumber;
    CircleImageView userImage;
    ImageView editImage;

    RequestQueue requestQueue;
    /**
     * Set only in the crop branch of onActivityResult, after the cropped file is confirmed to
     * exist, and read later by getByteData in UploadImage. UploadImage is called from that branch
     * or from its own retry handlers, so the field is assigned before any upload body is built.
     */
    File ImageFile;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Edit Profile");

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        // One queue per activity instance, shared by submitDetails() and UploadImage() and stopped
        // in onDestroy.
        requestQueue = Volley.newRequestQueue(EditProfileActivity.this);
        progressDialog = AppUtils.getProgressDialog(this);

        teamName = findViewById(R.id.teamName);
        name = findViewById(R.id.name);
        mobileNumber = findViewById(R.id.mobileNumber);
        emailAddress = findViewById(R.id.emailAddress);
        pincode = findViewById(R.id.pincode);
        btnSubmit = findViewById(R.id.btnSubmit);
        userImage = findViewById(R.id.userImage);
        editImage = findViewById(R.id.editImage);

        // The team name can be changed only once: after a successful submit sets the session flag,
        // the field stays disabled, valid() skips it and getParams leaves out "team".
        teamName.setEnabled(!session.isTeamNameEdited());

        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so field errors appear even
                // offline; the offline bar's action calls submitDetails() directly.
                if (valid()) {
                    if (cd.isConnectingToInternet()) {
                        submitDetails();
                    } else {
                        AppUtils.showError_withAction(EditProfileActivity.this, "No Internet Available!!",
                                new Flashbar.OnActionTapListener() {
                                    @Override
                                    public void onActionTapped(Flashbar flashbar) {
                                        submitDetails();
                                    }
                                });
                    }
                }
            }
        });
        // Fields are filled from the session, so they show the values saved by the last successful
        // submit.
        teamName.setText(session.getTeamName());
        name.setText(session.getUserName());
        emailAddress.setText(session.getEmailAddress());
        mobileNumber.setText(session.getMobileNumber());
        pincode.setText(session.getPinCode());

        // An empty stored URL means no picture has been saved yet, and the layout's default image
        // is kept.
        if (!session.getUserImage().equals("")) {
            Picasso.get()
                    .load(session.getUserImage())
                    .into(userImage);
        }
    }


    /**
     * Asks for all five permissions in one request; the answer arrives asynchronously in the
     * mMultipleResults callback rather than as a return value.
     */
    public void checkPermission() {
        String[] perarr = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE};

        mMultipleResults.launch(perarr);


    }

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires. The callback gets a
     * map from permission name to granted flag; selectImage() runs whenever the map has any
     * entries, and an empty map shows the toast.
     */
    private ActivityResultLauncher<String[]> mMultipleResults = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (!result.isEmpty()) {
                        selectImage();
                    } else {
                        Toast.makeText(EditProfileActivity.this, "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * Opens the crop screen with a fit-center preview, guidelines, a fixed 1:1 ratio under an oval
     * overlay and a crop button titled "Next". start(this) sends its result back to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    void selectImage() {
        CropImage.activity().setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setCropMenuCropButtonTitle("Next")
                .start(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with the crop request code are the output of the crop screen started by
        // selectImage(). Any exception in this block is only logged, leaving the current picture
        // and ImageFile as they were.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            try {
                // If the crop result is null, this call throws a NullPointerException, which the
                // catch below only logs.
                String image_path = result.getUriFilePath(EditProfileActivity.this, true);
                File file = new File(image_path);

                // The existence check comes first, so ImageFile is never pointed at a path with no
                // file behind it.
                if (file.exists()) {

                    ImageFile = file;

                    // Decodes the whole cropped file to show a preview at once; on a successful
                    // upload, the image from the server's URL replaces it.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    userImage.setImageBitmap(myBitmap);

                    UploadImage();
                } else {
                    AppUtils.customToast(EditProfileActivity.this, "Please select image again...");
                }
            } catch (Exception e) {
                AppUtils.showLog(TAG, e.getMessage());
            }

        }

        // Codes 1 to 3 belong to the Croperino camera, gallery and crop flow. This switch runs
        // independently of the crop branch above.
        switch (requestCode) {
            // Case 1 crops the temp file as it already is; case 2 first copies the picked data
            // into that temp file with newGalleryFile and then crops it.
            case 1:
                if (resultCode == RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(),
                            EditProfileActivity.this,
                            false,
                            0,
                            0,
                            R.color.font_color,
                            R.color.white);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, EditProfileActivity.this);
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(),
                            EditProfileActivity.this,
                            false,
                            0,
                            0,
                            R.color.font_color,
                            R.color.white);
                }
                break;
            // Case 3 only shows the cropped temp file; it neither sets ImageFile nor calls
            // UploadImage.
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(CroperinoFileUtil.getTempFile());
                    userImage.setImageURI(uri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every field is checked rather than stopping at the first failure, so all bad fields show
     * their errors in one pass, and a field that passes has its old error cleared with
     * setError(null). For example, a bad name and a bad email give two error marks and a false
     * result.
     */
    boolean valid() {
        boolean valid = true;
        if (!session.isTeamNameEdited()) {
            if (!AppUtils.isValidTeamName(teamName.getText().toString())) {
                teamName.setError("Please enter valid team name");
                valid = false;
            } else {
                teamName.setError(null);
            }
        }

        if (!AppUtils.isValidName(name.getText().toString())) {
            name.setError("Please enter valid name");
            valid = false;
        } else {
            name.setError(null);
        }

        if (!AppUtils.isValidPincode(pincode.getText().toString())) {
            pincode.setError("Please enter valid pincode");
            valid = false;
        } else {
            pincode.setError(null);
        }

        if (!AppUtils.isValidEmail(emailAddress.getText().toString())) {
            valid = false;
            emailAddress.setError("Please enter valid email address");
        } else {
            emailAddress.setError(null);
        }

        if (!AppUtils.isValidNumber(mobileNumber.getText().toString())) {
            valid = false;
            mobileNumber.setError("Please enter valid mobile number");
        } else {
            mobileNumber.setError(null);
        }
        return valid;
    }

    /**
     * Sends the text fields to the edit-profile endpoint; the session is changed only after the
     * server reports success.
     */
    void submitDetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.editprofile;
        AppUtils.showLog("Url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success here is read from "success", while the upload response uses
                    // "status". On success the team-name flag is set even when "team" was not
                    // sent, and the session fields are copied from the current text boxes, not
                    // from the response.
                    if (jsonObject.getBoolean("success")) {
                        session.setTeamName_edited(true);
                        teamName.setEnabled(false);
                        AppUtils.showSuccess(EditProfileActivity.this, jsonObject.getString("message"));
                        session.setUserName(name.getText().toString());
                        session.setMobileNumber(mobileNumber.getText().toString());
                        session.setEmailAddress(emailAddress.getText().toString());
                        session.setPinCode(pincode.getText().toString());
                    } else {
                        AppUtils.showError(EditProfileActivity.this, jsonObject.getString("message"));

                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(EditProfileActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());

                // Volley leaves networkResponse null when no HTTP response arrived, such as a
                // timeout or no connection, so those failures get the retry dialog. A 401 clears
                // the session and starts LoginActivity, and finishAffinity() closes this task's
                // activities so Back does not lead back here.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(EditProfileActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(EditProfileActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(EditProfileActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                if (!session.isTeamNameEdited())
                    params.put("team", teamName.getText().toString());
                params.put("username", name.getText().toString());
                params.put("email", emailAddress.getText().toString());
                params.put("mobile", mobileNumber.getText().toString());
                params.put("pincode", pincode.getText().toString());
                AppUtils.showLog("params", params.toString());
                return params;
            }
        };

        // Responses are not cached. The retry policy has an initial timeout of 0 ms and the
        // default retry count and backoff multiplier.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    //upload image to server
    void UploadImage() {

        // Connectivity is checked here instead of by the caller, so each retry handler that calls
        // UploadImage() checks it again.
        if (cd.isConnectingToInternet()) {

            progressDialog.show();
            String url = Constant.base_url + Constant.imageUploadUser;
            AppUtils.showLog("Url", url);

            VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() // response listener
                    {
                        @Override
                        public void onResponse(NetworkResponse res) {

                            String response = null;
                            progressDialog.dismiss();
                            try {
                                // Decodes the body with the charset named in the response headers;
                                // Volley's parseCharset falls back to ISO-8859-1 when none is
                                // given.
                                response = new String(res.data, HttpHeaderParser.parseCharset(res.headers));

                                JSONObject jsonObject = new JSONObject(response);
                                // On success, data.image_url is stored in the session and loaded
                                // into the picture view, so later visits to this screen show the
                                // server copy.
                                if (jsonObject.getBoolean("status")) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    session.setUserImage(object.getString("image_url"));
                                    Picasso.get()
                                            .load(session.getUserImage())
                                            .into(userImage);
                                    AppUtils.showSuccess(EditProfileActivity.this, jsonObject.getString("message"));
                                } else {
                                    AppUtils.showError(EditProfileActivity.this, jsonObject.getString("message"));
                                }
                            } catch (UnsupportedEncodingException | JSONException e) {
                                AppUtils.showLog(TAG, e.getMessage());
                                AppUtils.showLog(TAG, e.toString());
                                AppUtils.showRetryOption(EditProfileActivity.this, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UploadImage();
                                    }
                                });
                            }

                            // Logged after the try block, so this logs null when decoding the body
                            // threw.
                            AppUtils.showLog(TAG, response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            AppUtils.showLog(TAG, error.getMessage());
                            AppUtils.showLog(TAG, error.toString());

                            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                AppUtils.customToast(EditProfileActivity.this, "Session timeout...");
                                session.LogOut();
                                startActivity(new Intent(EditProfileActivity.this, LoginActivity.class));
                                finishAffinity();
                            } else {
                                AppUtils.showRetryOption(EditProfileActivity.this, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UploadImage();
                                    }
                                });
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<>();
                    header.put("Authorization", session.getUserAuth());
                    AppUtils.showLog("header", header.toString());
                    return header;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // A fixed text part sent with the file part in the same multipart body.
                    params.put("typename", "uploads");
                    AppUtils.showLog("params", params.toString());
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    // The file is read when the body is built, not when the crop finished, so
                    // ImageFile must still exist on disk when Volley sends the request.
                    params.put("image", new DataPart("front_image.png", convertToByte(ImageFile.getAbsolutePath()), "image/jpg"));
                    return params;
                }
            };


            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(request);


        } else {
            AppUtils.showError_withAction(EditProfileActivity.this, "No Internet Connection!!",
                    new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            UploadImage();
                        }
                    });
        }


    }

    /**
     * Allocates a buffer the size of the file and fills it with one read call. On an exception,
     * the stack trace is printed and the buffer is returned anyway. A missing file has a length of
     * 0, so the result is an empty array.
     */
    public byte[] convertToByte(String path) {
        File file = new File(path);


        byte[] b = new byte[(int) file.length()];

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            fileInputStream.read(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers so no queued request is sent after this activity is
        // destroyed.
        requestQueue.stop();
    }
}
