/*
 * Drives the KYC screen against the test server. A user logs in and opens KYC from Home's side
 * list, fills the personal details tab, then the bank and ID proof tabs with one picked image
 * each, and checks that each tab locks into its pending state. pickDate and assertPending are
 * shared by both tests and work on any tab's root view. After logout the same number opens KYC
 * again, and every tab is checked for the values the server returns. The second test sends bank
 * and ID proof without images and reads the message that refuses each send.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.KYCActivity;
import com.dt.dhoom11.Fragment.BankDetailsFragment;
import com.dt.dhoom11.Fragment.DetailsFragment;
import com.dt.dhoom11.Fragment.IDProofFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Job: KYC details, bank account and ID proof are sent, shown pending and shown again later. */
@RunWith(RobolectricTestRunner.class)
public class KycTest extends WithServer {

    /** Logs mobile in and opens KYC from the side list of a freshly started home, once home has filled the session. */
    KYCActivity kycFromHome(String mobile) throws Exception {
        // The predicate waits for a non-empty refer code in the session. KYC is only opened after
        // that, so the screen starts with a filled session.
        HomeActivity home = home(mobile, h -> !session.getReferCode().isEmpty());
        home.findViewById(R.id.kyc).performClick();
        // getNextStartedActivity gives the intent the click started, and open turns it into a
        // running KYC screen.
        KYCActivity kyc = open(shadowOf(home).getNextStartedActivity());
        // The condition never holds, so this call just pumps up to its limit of 300. That gives
        // the tabs time to load before any of their views are read.
        pumpUntil(() -> false, 300);
        return kyc;
    }

    /**
     * Month is zero based, as in DatePickerDialog, so month 2 is March. The last idle lets the
     * confirm callback write the dob field before the caller reads it.
     */
    static void pickDate(View tab, int year, int month, int day) {
        tab.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pending means the rejection line shows the sent-for-verification text, the submit button is
     * gone and the name field is disabled. The same check is used right after sending and again
     * after reloading.
     */
    static void assertPending(View tab) {
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rejectedDetails).getVisibility());
        assertEquals("Your details sent for verification", text(tab, R.id.rejectedDetails));
        assertEquals(View.GONE, tab.findViewById(R.id.btnSubmit).getVisibility());
        assertFalse(tab.findViewById(R.id.name).isEnabled());
    }

    @Test
    public void detailsBankAndIdProofAreSentShownPendingAndShownAgain() throws Exception {
        // Permissions are granted before any image box is tapped and pickImage is used for the
        // bank and ID proof images.
        grantImagePermissions();
        KYCActivity kyc = kycFromHome("9876500105");
        String[] states = app.getResources().getStringArray(R.array.india_states);

        View details = fragment(kyc, DetailsFragment.class).getView();
        type(details, R.id.name, "Ravi Kumar");
        type(details, R.id.emailAddress, "ravi@example.com");
        type(details, R.id.pincode, "560001");
        ((Spinner) details.findViewById(R.id.state)).setSelection(Arrays.asList(states).indexOf("Karnataka"));
        // The state was selected by its index in the app's own state array, so a change in that
        // array's order does not break the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass reports the selection
        pickDate(details, 1990, 2, 5);
        // The picked month 2 is shown as March, with the day zero padded to 05.
        assertEquals("March 05,1990", text(details, R.id.dob));
        details.findViewById(R.id.btnSubmit).performClick();
        // The details tab has no pending state, so success is read from the dialog message
        // instead.
        pumpUntil(() -> latestDialogMessage().equals("Profile updated successfully"));
        assertEquals("Profile updated successfully", latestDialogMessage());

        View bank = fragment(kyc, BankDetailsFragment.class).getView();
        type(bank, R.id.name, "Ravi Kumar");
        type(bank, R.id.accountNumber, "001234567890");
        type(bank, R.id.confirmAccountNumber, "001234567890");
        type(bank, R.id.ifsc, "HDFC0001234");
        bank.findViewById(R.id.currentAccount).performClick();
        bank.findViewById(R.id.bFrontImageLL).performClick();
        pickImage(kyc);
        bank.findViewById(R.id.btnSubmit).performClick();
        // The bank tab counts as sent once its submit button is hidden. assertPending then checks
        // the other signs.
        pumpUntil(() -> bank.findViewById(R.id.btnSubmit).getVisibility() == View.GONE);
        assertPending(bank);

        View id = fragment(kyc, IDProofFragment.class).getView();
        type(id, R.id.name, "RAVI KUMAR");
        type(id, R.id.panNumber, "ABCDE1234F");
        pickDate(id, 2001, 2, 7);
        id.findViewById(R.id.frontImageLL).performClick();
        pickImage(kyc);
        id.findViewById(R.id.btnSubmit).performClick();
        pumpUntil(() -> id.findViewById(R.id.btnSubmit).getVisibility() == View.GONE);
        assertPending(id);

        // Back later, on a fresh session: everything comes from the server again.
        session.LogOut();
        // Logging in again with the same number, on the session cleared by LogOut, reads back the
        // records saved above.
        KYCActivity again = kycFromHome("9876500105");
        View details2 = fragment(again, DetailsFragment.class).getView();
        assertEquals("Ravi Kumar", text(details2, R.id.name));
        assertEquals("560001", text(details2, R.id.pincode));
        assertEquals("Karnataka", ((Spinner) details2.findViewById(R.id.state)).getSelectedItem());

        View bank2 = fragment(again, BankDetailsFragment.class).getView();
        // The bank tab fills after its request answers. The test waits on the account number
        // before reading the other fields.
        pumpUntil(() -> text(bank2, R.id.accountNumber).equals("001234567890"));
        assertEquals("Ravi Kumar", text(bank2, R.id.name));
        assertEquals("HDFC0001234", text(bank2, R.id.ifsc));
        // After reloading, the account type choice is disabled as well, besides the fields that
        // assertPending checks.
        assertFalse(bank2.findViewById(R.id.savingAccount).isEnabled());
        assertPending(bank2);

        View id2 = fragment(again, IDProofFragment.class).getView();
        // The ID proof tab is waited on in the same way, through its PAN field.
        pumpUntil(() -> text(id2, R.id.panNumber).equals("ABCDE1234F"));
        assertEquals("RAVI KUMAR", text(id2, R.id.name));
        // The date picked as 2001, 2, 7 comes back from the server as year-month-day, not in the
        // style the picker wrote.
        assertEquals("2001-03-07", text(id2, R.id.dob));
        assertPending(id2);
    }

    @Test
    public void bankAndIdProofSentWithoutAnImageShowWhatIsMissing() throws Exception {
        // This is another number than in the first test, so this user has sent nothing yet.
        KYCActivity kyc = kycFromHome("9876500106");
        View bank = fragment(kyc, BankDetailsFragment.class).getView();
        type(bank, R.id.name, "Ravi Kumar");
        type(bank, R.id.accountNumber, "001234567890");
        type(bank, R.id.confirmAccountNumber, "001234567890");
        type(bank, R.id.ifsc, "HDFC0001234");
        bank.findViewById(R.id.btnSubmit).performClick();
        // With no image picked, the send ends in a message instead of a pending state. Waiting
        // until the latest dialog is no longer the progress dialog catches that message.
        pumpUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Please upload a proof of your bank account", latestDialogMessage());

        View id = fragment(kyc, IDProofFragment.class).getView();
        type(id, R.id.name, "RAVI KUMAR");
        type(id, R.id.panNumber, "ABCDE1234F");
        pickDate(id, 2001, 2, 7);
        id.findViewById(R.id.btnSubmit).performClick();
        // The ID proof tab is refused in the same way, with its own message about the missing PAN
        // image.
        pumpUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Please upload your PAN card image", latestDialogMessage());
    }
}
