/*
 * Lets the user submit a PAN identity proof and shows what the server already holds for it. When
 * the view is created, it fetches the stored details with an authorized GET. Tapping an image box
 * asks for permissions and opens a cropper, and the crop result is decoded into the front or back
 * preview according to fileType. Submitting posts the trimmed name, number, picked birth date and
 * front image file as a multipart request, then fetches the details again on success. The fetched
 * data and the session's PAN verification value decide whether the form is locked and which status
 * text appears, and a 401 from either request logs the user out.
 */
package com.dt.dhoom11.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.elvevik.flashbar.Flashbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields, session and request queue are assigned in onCreateView and read later by click
 * handlers and Volley callbacks, which Volley delivers on the main thread.
 */
public class IDProofFragment extends Fragment {
    String TAG = IDProofFragment.class.getSimpleName();
    ConnectionDetector cd;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    UserSessionManager session;
    Context context;

    TextView dob;
    EditText etName;
    EditText etPanNumber;
    /**
     * Holds the trimmed text copied from etPanNumber only when submit is tapped; getParams reads
     * this copy, so edits made after the tap are not sent until the next tap.
     */
    String panNumber;
    String name;
    ImageView frontImage;
    ImageView backImage;
    TextView panCard;
    TextView aadharCard;
    TextView voterID;
    LinearLayout frontImageLL;
    LinearLayout backImageLL;
    Button btnSubmit;
    /**
     * Only "PAN" is ever assigned here, at start and in the PAN button's handler, and it is sent
     * as the "type" parameter.
     */
    String documentType;
    /**
     * Set only from a CropImage result while fileType is 1; getByteData uploads it only when it is
     * non-null.
     */
    File frontImageFile;
    File backImageFile;
    /**
     * Stays as laid out until getIDDetails finds a session value of 0 or 2 and makes it visible.
     */
    TextView rejectedDetails;

    /**
     * Selects which preview the next image result fills: 1 for the front box, 2 for the back box.
     * It is set before the permission request, and every value other than 1, including the initial
     * 0, routes to the back image.
     */
    int fileType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_i_d_proof, container, false);
        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        requestQueue = Volley.newRequestQueue(context);
        progressDialog = AppUtils.getProgressDialog(context);

        panCard = v.findViewById(R.id.panCard);
        aadharCard = v.findViewById(R.id.aadharCard);
        voterID = v.findViewById(R.id.voterID);
        rejectedDetails = v.findViewById(R.id.rejectedDetails);

        // PAN starts out selected, with the same styling and type that the PAN button's handler
        // applies.
        panCard.setTextColor(context.getColor(R.color.black));
        panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
        documentType = "PAN";
        panCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset clears the highlight from all three type buttons first, so only the tapped
                // one ends up highlighted.
                reset();
                panCard.setTextColor(context.getColor(R.color.black));
                panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                documentType = "PAN";
            }
        });

        dob = v.findViewById(R.id.dob);
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDate(dob);
            }
        });
        etName = v.findViewById(R.id.name);
        etPanNumber = v.findViewById(R.id.panNumber);

        // At this point name and panNumber are still null, because they are set only on submit,
        // and dob logs the TextView object rather than its text.
        Log.d("TAG", "onCreateView: " + name);
        Log.d("TAG", "onCreateView: " + panNumber);
        Log.d("TAG", "onCreateView: " + dob);
        frontImage = v.findViewById(R.id.frontImage);
        backImage = v.findViewById(R.id.backImage);
        frontImageLL = v.findViewById(R.id.frontImageLL);
        backImageLL = v.findViewById(R.id.backImageLL);

        frontImageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileType must be set before checkPermission, since the image result that arrives
                // later in onActivityResult reads it to choose the target view.
                fileType = 1;
                checkPermission();

            }
        });

        backImageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileType = 2;
                checkPermission();
            }
        });

        btnSubmit = v.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are copied out of the fields right before submitting, because getParams
                // reads these fields rather than the EditTexts.
                panNumber = etPanNumber.getText().toString().trim();
                name = etName.getText().toString().trim();
                Log.d("TAG", "onCreateView: " + name);
                Log.d("TAG", "onCreateView: " + panNumber);
                Log.d("TAG", "onCreateView: " + dob);
                // When offline, tapping the Flashbar action calls submitDetails directly without
                // checking the connection again; a failure then goes through the request's error
                // listener.
                if (cd.isConnectingToInternet()) {
                    submitDetails();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            submitDetails();
                        }
                    });
                }

            }
        });

        // The stored details are fetched every time the view is created, so a user who already
        // submitted sees the filled-in form without tapping anything.
        if (cd.isConnectingToInternet()) {
            getIDDetails();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getIDDetails();
                }
            });
        }
        return v;
    }
    /**
     * Stays "" until a date is picked, so a submit without picking sends an empty "dob" value.
     */
    String pickedDob="";
    public void checkPermission() {
        // The whole array goes to the launcher in one request, and the result map holds one entry
        // per permission it answers.
        String[] perarr = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE,
        };
        mMultipleResults.launch(perarr);
    }

    /**
     * Registered as a field initializer so that the launcher exists before the fragment is
     * created, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<String[]> mMultipleResults = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Only the emptiness of the map is tested, not its true or false values, so
                    // the cropper opens whenever any answer comes back; only an empty map shows
                    // the toast.
                    if (!result.isEmpty()) {
                        selectImage();
                    } else {
                        Toast.makeText(context, "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    void selectImage() {
        // Starts the CanHub crop activity with this fragment as the result target, so the cropped
        // image returns to this fragment's onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE, with the crop frame fixed at 16:9.
        CropImage.activity()
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(16, 9)
                .setCropMenuCropButtonTitle("Next")
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A CropImage result is handled first; the Croperino switch below still runs for the same
        // request code and acts only when the code is 1, 2 or 3.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            try {
                // If data was null the result is null and this call throws; the catch below only
                // logs it, leaving both previews and files unchanged.
                String image_path = result.getUriFilePath(context, true);
                File file = new File(image_path);
                if (file.exists()) {
                    // fileType 1 stores and shows the front image, and any other value stores and
                    // shows the back image; only the front file is later uploaded.
                    if (fileType == 1) {
                        frontImageFile = new File(image_path);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        frontImage.setImageBitmap(bitmap);
                    } else {
                        backImageFile = new File(image_path);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        backImage.setImageBitmap(bitmap);
                    }
                } else {
                    AppUtils.customToast(context, "Please select image again...");
                }
            } catch (Exception e) {
                AppUtils.showLog(TAG, e.getMessage());
            }
        }

        // Croperino request codes: 1 = camera, 2 = gallery, 3 = crop result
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
                    // The final Croperino crop only sets a preview from the temp file's URI and
                    // does not assign frontImageFile or backImageFile, so an image taken this way
                    // is not included in the upload.
                    Uri uri = Uri.fromFile(CroperinoFileUtil.getTempFile());
                    if (fileType == 1) {
                        frontImage.setImageURI(uri);
                    } else {
                        backImage.setImageURI(uri);
                    }
                }
                break;
        }
    }

    /**
     * Returns all three type buttons to the unselected look; callers then restyle the one that
     * should appear selected.
     */
    void reset() {
        panCard.setTextColor(context.getColor(R.color.blue_text_color));
        aadharCard.setTextColor(context.getColor(R.color.blue_text_color));
        voterID.setTextColor(context.getColor(R.color.blue_text_color));
        panCard.setBackground(context.getDrawable(R.drawable.edit_bg));
        aadharCard.setBackground(context.getDrawable(R.drawable.edit_bg));
        voterID.setBackground(context.getDrawable(R.drawable.edit_bg));
    }

    /**
     * The progress dialog shown here is dismissed at the start of both listeners, before any retry
     * dialog, so a retry shows it again.
     */
    void submitDetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.uploadIdProof;
        AppUtils.showLog(TAG, url);
        // The multipart request pulls the text fields from getParams and the file parts from
        // getByteData when it is sent, so both read the fragment's fields at that moment.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.dismiss();
                        String resultResponse = null;
                        try {
                            // parseCharset uses the response's Content-Type charset and falls back
                            // to ISO-8859-1 when none is given; an unknown charset is rethrown as
                            // an unchecked exception.
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        AppUtils.showLog(TAG, resultResponse);
                        try {
                            JSONObject object = new JSONObject(resultResponse);
                            // A missing "status" or "message" key, or a body that is not JSON,
                            // raises JSONException and offers a retry that sends the whole request
                            // again.
                            if (object.getBoolean("status")) {
                                AppUtils.showSuccess(context, object.getString("message"));
                                // Only this exact message marks the proof as pending (0) in the
                                // session; any other success message leaves the stored value
                                // unchanged. In both cases getIDDetails then refreshes the form
                                // from the server.
                                if (object.getString("message").equals("Your idProof details has been updated.")) {
                                    session.setPANVerified(0);
                                }

                                getIDDetails();
                            } else {
                                AppUtils.showError(context, object.getString("message"));
                            }

                        } catch (JSONException e) {
                            AppUtils.showLog(TAG, e.getMessage());
                            AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitDetails();
                                }
                            });
                            return;
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, error.getMessage());
                        AppUtils.showLog(TAG, error.toString());
                        // On a 401 the session is cleared, the login screen opened, and every
                        // activity in the task finished, so back cannot return here. Other
                        // failures, including timeouts with no networkResponse, offer a retry.
                        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            AppUtils.customToast(context, "Session timeout...");
                            session.LogOut();
                            startActivity(new Intent(context, LoginActivity.class));
                            ((Activity) context).finishAffinity();
                        } else {
                            AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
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
                HashMap<String, String> header = new HashMap<String, String>();
                // The same session token goes out as the Authorization header in both requests of
                // this class.
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.keySet().toString());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // typename and comment are fixed values; type comes from documentType, and
                // pannumber and panname are the values copied on the submit tap.
                params.put("typename", "pancard");
                params.put("type", documentType);
                params.put("comment", "this");
                params.put("pannumber", panNumber);
                params.put("dob", pickedDob);
                params.put("panname", name);
                AppUtils.showLog("params", params.toString());
                Log.d("TAG", "onCreateView: " + name);
                Log.d("TAG", "onCreateView: " + panNumber);
                Log.d("TAG", "onCreateView: " + dob);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Only the front image is sent, under the part name "image", once a crop result
                // has set it. Without it no part is sent, and the server's answer says what is
                // missing.
                if (frontImageFile != null) {
                    params.put("image", new DataPart("front_image.png", convertToByte(frontImageFile.getAbsolutePath()), "image/jpg"));
                }
                return params;
            }
        };
        volleyMultipartRequest.setShouldCache(false);
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1; setShouldCache(false)
        // keeps the response out of Volley's cache.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(volleyMultipartRequest);
    }

    /**
     * The array is sized from file.length() cast to int and filled by a single read. On any
     * exception the stack trace is printed and the array is still returned, so callers always get
     * a non-null array.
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

    void getIDDetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.getIdProofDetails;
        AppUtils.showLog("Url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    // When status is false nothing happens beyond the dialog dismissal above, and
                    // the form stays editable.
                    if (object.getBoolean("status")) {
                        JSONObject data = object.getJSONObject("data");
                        // Only a "pancard" type restyles the buttons; any other type leaves the
                        // current selection as it is.
                        if (data.getString("type").equals("pancard")) {
                            reset();
                            panCard.setTextColor(context.getColor(R.color.black));
                            panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                        }
                        // Session values 1 and 0 both lock the form: the fields are filled from
                        // data, the type button, image box, text fields and date are disabled, and
                        // submit is hidden. Value 2 leaves everything editable and submit visible.
                        // A key missing from data throws JSONException part way through, leaving
                        // the form partly filled before the retry dialog appears.
                        if (session.getPANVerified() == 1 || session.getPANVerified() == 0) {
                            panCard.setEnabled(false);
                            frontImageLL.setEnabled(false);
                            // Picasso loads the stored image URL asynchronously into the front
                            // preview; frontImageFile stays null, so nothing from this load would
                            // be uploaded.
                            Picasso.get().load(data.getString("image")).into(frontImage);
                            etName.setText(data.getString("panname"));
                            etName.setEnabled(false);
                            etPanNumber.setText(data.getString("pannumber"));
                            etPanNumber.setEnabled(false);
                            dob.setText(data.getString("pandob"));
                            dob.setEnabled(false);
                            btnSubmit.setVisibility(View.GONE);
                        }
                        // The value read here is the locally stored one, which submitDetails sets
                        // to 0 on the matching success message just before calling this method. A
                        // value of 2 only makes rejectedDetails visible, with whatever text the
                        // layout gives it.
                        if (session.getPANVerified() == 0) {
                            rejectedDetails.setVisibility(View.VISIBLE);
                            rejectedDetails.setText("Your details sent for verification");
                            rejectedDetails.setTextColor(context.getColor(R.color.green_color));
                        }
                        if (session.getPANVerified() == 2) {
                            rejectedDetails.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getIDDetails();
                        }
                    });
                    return;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getIDDetails();
                        }
                    });
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.keySet().toString());
                return header;
            }
        };
        stringRequest.setShouldCache(false);
        // Default timeout with one retry; caching is off so each call reaches the server rather
        // than reusing an earlier answer.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Opens a birth-date picker that writes the chosen date into both pickedDob and the given view.
     */
    public void PickDate(TextView t) {
        // The picker opens on today's date, while the maximum set below lies earlier than today.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.datePickerTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                // pickedDob is built without zero padding and is sent as is, e.g. 2001, month index
                // 2, day 7 gives "2001-3-7", while the field shows the reformatted "2001-03-07".
                pickedDob = selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday;
                String shownDate = null;

                SimpleDateFormat formatter;
                Date date = null;
                try {
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // The parser accepts the unpadded month and day, and format adds the zero
                    // padding. On ParseException shownDate stays null and the field is set to
                    // empty text.
                    date = formatter.parse(pickedDob);
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    shownDate = formatter.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                t.setText(shownDate);
            }
        }, mYear, mMonth, mDay);

        // The latest selectable date is the current time minus a fixed number of milliseconds,
        // computed as a double and cast to long.
        mDatePicker.getDatePicker().setMaxDate((long) ((System.currentTimeMillis()) - (5.681E11)));
        mDatePicker.setTitle("Select Birth Date");
        // Not cancelable, so back and outside taps do not close the dialog, and the empty cancel
        // listener has nothing to handle in those cases.
        mDatePicker.setCancelable(false);
        mDatePicker.setOnCancelListener(
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        // The calendar view lays out weeks starting on Monday.
        mDatePicker.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        mDatePicker.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue created in onCreateView; a new one is made the next time the view is
        // created.
        requestQueue.stop();
    }
}
