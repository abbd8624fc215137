/*
 * Lets a signed-in user enter and submit bank account details (holder name, account number twice,
 * IFSC, saving or current type) with an optional cropped image, and shows any details already
 * stored on the server. onCreateView wires the views and at once calls getbankdetails, which fills
 * the form and, depending on the session's bank-verified value, locks it. Tapping the image area
 * sets fileType to 1 and requests permissions, whose callback opens the cropper; onActivityResult
 * then keeps the cropped file in frontImageFile. Submit runs valid() and then submitDetails, which
 * posts a multipart request and, on one specific success message, marks the session as pending and
 * reloads the details. Both requests share one Volley queue, one progress dialog and the same 401
 * handling that logs the user out.
 */
package com.dt.dhoom11.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.dt.dhoom11.Activity.LoginActivity;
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
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsFragment extends Fragment {
    TextView savingAccount, currentAccount,rejectedDetails;
    UserSessionManager session;
    EditText name, accountNumber, confirmAccountNumber, ifsc;
    Button btnSubmit;
    ConnectionDetector cd;
    Context context;
    /**
     * Created in onCreateView and stopped in onDestroyView, so each recreated view gets a fresh
     * queue.
     */
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    /**
     * Starts at 0 and becomes 1 when the image area is tapped; onActivityResult applies a picked
     * image only while it is 1.
     */
    int fileType = 0;
    String TAG = BankDetailsFragment.class.getSimpleName();
    ImageView frontImage;
    LinearLayout frontImageLL;
    /**
     * Sent as the "type" form field; set by the two toggles, by the default in onCreateView and by
     * the type loaded from the server.
     */
    String accountType = "";
    /**
     * Null until a crop succeeds; getByteData adds the image part only when it is set.
     */
    File frontImageFile;

    /**
     * Builds the view and binds the listeners, selects Saving as the default type, then loads the
     * stored details or offers a retry when offline.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bank_details, container, false);
        // The host activity serves as the context for every callback and is cast to Activity for
        // finishAffinity and the Croperino calls.
        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        requestQueue = Volley.newRequestQueue(context);
        progressDialog = AppUtils.getProgressDialog(context);
        savingAccount = v.findViewById(R.id.savingAccount);
        currentAccount = v.findViewById(R.id.currentAccount);
        rejectedDetails = v.findViewById(R.id.rejectedDetails);
        frontImage = v.findViewById(R.id.bFrontImage);
        frontImageLL = v.findViewById(R.id.bFrontImageLL);

        // fileType is set before the permission request so the later crop result knows which
        // preview to fill.
        frontImageLL.setOnClickListener(view -> {
            fileType = 1;
            checkPermission();
        });

        savingAccount.setOnClickListener(view -> {
            reset();
            savingAccount.setTextColor(context.getColor(R.color.black));
            savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
            accountType = "Saving";
        });

        currentAccount.setOnClickListener(view -> {
            reset();
            currentAccount.setTextColor(context.getColor(R.color.black));
            currentAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
            accountType = "Current";
        });

        // Default selection shown before any server data arrives; getbankdetails may overwrite it.
        savingAccount.setTextColor(context.getColor(R.color.black));
        savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
        accountType = "Saving";
        name = v.findViewById(R.id.name);
        accountNumber = v.findViewById(R.id.accountNumber);
        confirmAccountNumber = v.findViewById(R.id.confirmAccountNumber);
        ifsc = v.findViewById(R.id.ifsc);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        // Nothing is sent unless every field passes valid(); offline, the action passed to the
        // error bar calls submitDetails again.
        btnSubmit.setOnClickListener(view -> {
            if (valid()) {
                if (cd.isConnectingToInternet()) {
                    submitDetails();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", flashbar ->
                            submitDetails());
                }
            }
        });
        // Runs on every view creation, so a returning user sees the saved details and the lock
        // state again.
        if (cd.isConnectingToInternet()) {
            getbankdetails();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", flashbar ->
                    getbankdetails());
        }
        return v;
    }

    /**
     * Asks for all five permissions in one launch; the answer arrives in the mMultipleResults
     * callback, not here.
     */
    public void checkPermission() {
        String perarr[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE};
        mMultipleResults.launch(perarr);
    }

    /**
     * Opens the crop screen with a 16:9 frame; passing this fragment routes the result to its
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    void selectImage() {
        CropImage.activity()
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(16, 9)
                .setCropMenuCropButtonTitle("Next")
                .start(getContext(), this);
    }

    /**
     * Registered in a field initializer, which runs while the fragment is constructed and so
     * before it is created, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<String[]> mMultipleResults = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Any non-empty result map leads to the cropper; the granted flags inside it
                    // are not read here.
                    if (!result.isEmpty()) {
                        selectImage();
                    } else {
                        Toast.makeText(context, "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: the cropped image's path is resolved to a file, stored for upload and shown
        // as a preview.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            try {
                String image_path = result.getUriFilePath(context, true);
                File file = new File(image_path);
                // A missing file only shows a toast and keeps any earlier frontImageFile.
                if (file.exists()) {
                    if (fileType == 1) {
                        frontImageFile = file;
                        // The bitmap is decoded at the file's full size for the preview.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        frontImage.setImageBitmap(bitmap);
                    }
                } else {
                    AppUtils.customToast(context, "Please select image again...");
                }
            } catch (Exception e) {
                // Any exception, such as new File throwing on a null path, is only logged and the
                // previous image stays.
                AppUtils.showLog(TAG, e.getMessage());
            }
        }
        // The switch is checked separately from the crop branch above and covers Croperino
        // results: cases 1 and 2 start Croperino's crop on its temp file, and case 2 first copies
        // the returned data into that file.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), (Activity) context, false, 0, 0, R.color.font_color, R.color.white);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, (Activity) context);
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), (Activity) context, false, 0, 0, R.color.font_color, R.color.white);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(CroperinoFileUtil.getTempFile());
                    if (fileType == 1) {
                        // Only the preview changes here; frontImageFile is not set, so an image
                        // from this path is not uploaded.
                        frontImage.setImageURI(uri);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts both toggles back to the unselected look; every caller then highlights exactly one of
     * them.
     */
    void reset() {
        savingAccount.setTextColor(context.getColor(R.color.blue_text_color));
        currentAccount.setTextColor(context.getColor(R.color.blue_text_color));
        savingAccount.setBackground(context.getDrawable(R.drawable.edit_bg));
        currentAccount.setBackground(context.getDrawable(R.drawable.edit_bg));
    }

    /**
     * Checks all four fields without stopping early, so each wrong field gets its own error and
     * each correct one has its error cleared. Example: name "Al" (2 characters) and account number
     * "12345" (5 characters) both fail, and "123456" against "123456 " fails the match check
     * because the raw strings are compared.
     */
    boolean valid() {
        boolean valid = true;
        if (name.getText().toString().length() < 3) {
            valid = false;
            name.setError("Please enter valid name");
        } else {
            name.setError(null);
        }
        if (accountNumber.getText().toString().length() < 6) {
            valid = false;
            accountNumber.setError("Please enter valid account number");
        } else {
            accountNumber.setError(null);
        }
        if (!accountNumber.getText().toString().equals(confirmAccountNumber.getText().toString())) {
            valid = false;
            confirmAccountNumber.setError("Account number & confirm account number doesn't matched");
        } else {
            confirmAccountNumber.setError(null);
        }

        if (!AppUtils.isValidIFSC(ifsc.getText().toString())) {
            valid = false;
            ifsc.setError("Please enter valid IFSC Code");
        } else {
            ifsc.setError(null);
        }
        return valid;
    }

    /**
     * Posts the form as multipart data with the image part, under the session's auth header; the
     * dialog is dismissed on every outcome.
     */
    void submitDetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.BankRequest;
        AppUtils.showLog("Url", url);
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url, response -> {
            progressDialog.dismiss();
            try {
                String jsonResponse = new String(response.data);
                JSONObject object = new JSONObject(jsonResponse);
                // This endpoint reports its outcome under "success", while getbankdetails reads
                // "status".
                if (object.getBoolean("success")) {
                    AppUtils.showSuccess(context, object.getString("message"));
                    // Only this exact message text sets the session to 0 and reloads; any other
                    // success message is only shown.
                    if (object.getString("message").equals("Your bank account request has been submitted successfully.")) {
                        session.setBankVerified(0);
                        // The reload locks the form and shows the pending text, because the
                        // session value is now 0.
                        getbankdetails();
                    }
                } else {
                    AppUtils.showError(context, object.getString("message"));
                }
            } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                // An unparsable body offers a retry that repeats the whole submission, image
                // included.
                AppUtils.showRetryOption(context, (dialog, which) -> {
                    submitDetails();
                });
            }
        }, error -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, error.getMessage());
            AppUtils.showLog(TAG, error.toString());
            // A 401 clears the session, opens LoginActivity and finishes every activity in the
            // task; any other error, including one without a response, offers a retry.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.customToast(context, "Session timeout...");
                session.LogOut();
                startActivity(new Intent(context, LoginActivity.class));
                ((Activity) context).finishAffinity();
            } else {
                AppUtils.showRetryOption(context, (dialog, which) -> {
                    submitDetails();
                });
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The field values are read when Volley builds the body, not when Submit was
                // tapped.
                Map<String, String> params = new HashMap<>();
                params.put("typename", "bank");
                params.put("type", accountType);
                params.put("accountholder",name.getText().toString());
                params.put("accno",accountNumber.getText().toString());
                params.put("confirm_accno",confirmAccountNumber.getText().toString());
                params.put("ifsc",ifsc.getText().toString());
                AppUtils.showLog("params", params.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The whole file is read into memory before the request is built. Without a picked
                // image no part is sent, and the server's answer says what is missing.
                if (frontImageFile != null) {
                    params.put("image", new DataPart("front_image.png", convertToByte(frontImageFile.getAbsolutePath()), "image/jpg"));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The token comes from the session on each send, so a retry after a new login uses
                // the current value.
                header.put("Authorization", session.getUserAuth());
                // only header names are logged, never the auth token
                AppUtils.showLog("header", header.keySet().toString());
                return header;
            }
        };
        request.setShouldCache(false);
        // Initial timeout 0 ms, one retry, backoff multiplier 1.0. getbankdetails uses Volley's
        // default timeout instead.
        request.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Reads the whole file into one buffer sized from file.length(), cast to int. On a missing
     * file or read error the stack trace is printed and the zero-filled buffer is still returned.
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


    /**
     * Loads the stored bank details; on success it fills and possibly locks the form, and the
     * session's bank-verified value, not the response, decides the lock and the status text.
     */
    void getbankdetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.GetBankDetails;
        AppUtils.showLog("Url", url);
        StringRequest request = new StringRequest(Request.Method.GET,
                url, response -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, response);
            try {
                JSONObject object = new JSONObject(response);
                // When "status" is false, nothing on screen changes and the form stays editable.
                if (object.getBoolean("status")) {
                    JSONObject data = object.getJSONObject("data");
                        // Disabling the image area stops a new image from being picked once
                        // details exist.
                        frontImageLL.setEnabled(false);
                        Picasso.get().load(data.getString("image"))
                                .into(frontImage);
                        name.setText(data.getString("accountholdername"));
                        accountNumber.setText(data.getString("accno"));
                        confirmAccountNumber.setText(data.getString("confirm_accno"));
                        ifsc.setText(data.getString("ifsc"));
                        // Any type other than "Saving" is shown as Current, and accountType follows
                        // what is shown.
                        if (data.getString("type").equals("Saving")) {
                            reset();
                            savingAccount.setTextColor(context.getColor(R.color.black));
                            savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                            accountType = "Saving";
                        } else {
                            reset();
                            currentAccount.setTextColor(context.getColor(R.color.black));
                            currentAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                            accountType = "Current";
                        }
                        // Values 1 and 0 lock every input and hide Submit; any other value leaves
                        // the form editable.
                        if (session.getBankVerified() == 1 || session.getBankVerified() == 0) {
                            currentAccount.setEnabled(false);
                            savingAccount.setEnabled(false);
                            name.setEnabled(false);
                            accountNumber.setEnabled(false);
                            confirmAccountNumber.setEnabled(false);
                            ifsc.setEnabled(false);
                            btnSubmit.setVisibility(View.GONE);
                        }
                        // Value 0 is the state set after a successful submission, shown as green
                        // pending text.
                        if (session.getBankVerified() == 0) {
                            rejectedDetails.setVisibility(View.VISIBLE);
                            rejectedDetails.setText("Your details sent for verification");
                            rejectedDetails.setTextColor(context.getColor(R.color.green_color));
                        }
                        // Value 2 only makes rejectedDetails visible; its text is whatever the
                        // layout already holds.
                        if (session.getBankVerified() == 2) {
                            rejectedDetails.setVisibility(View.VISIBLE);
                        }
                }
            } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                AppUtils.showRetryOption(context, (dialog, which) -> {
                    getbankdetails();
                });
            }
        }, error -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, error.getMessage());
            AppUtils.showLog(TAG, error.toString());
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.customToast(context, "Session timeout...");
                session.LogOut();
                startActivity(new Intent(context, LoginActivity.class));
                ((Activity) context).finishAffinity();
            } else {
                AppUtils.showRetryOption(context, (dialog, which) -> {
                    getbankdetails();
                });
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                // only header names are logged, never the auth token
                AppUtils.showLog("header", header.keySet().toString());
                return header;
            }
        };
        request.setShouldCache(false);
        // Volley's default timeout with one retry and a backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
    }
}
