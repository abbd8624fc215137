package stubs;

import static stubs.FantasyServer.TIME;
import static stubs.FantasyServer.fail;
import static stubs.FantasyServer.money;
import static stubs.FantasyServer.num;
import static stubs.FantasyServer.obj;
import static stubs.FantasyServer.ok;
import static stubs.FantasyServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server, wallet area: balances' ledger (every balance change is a transaction), deposits,
 * withdrawals and KYC requests.
 */
final class Wallet {

    static final String BANK_SUBMITTED = "Your bank account request has been submitted successfully.";
    static final String ID_SUBMITTED = "Your idProof details has been updated.";
    static final BigDecimal UNVERIFIED_LIMIT = BigDecimal.valueOf(50); // larger withdrawals need KYC
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final FantasyServer server;
    final List<Txn> transactions = new ArrayList<>();
    final Map<String, Map<String, Object>> banks = new HashMap<>();     // user id -> bank record
    final Map<String, Map<String, Object>> idProofs = new HashMap<>();  // user id -> PAN record

    Wallet(FantasyServer server) {
        this.server = server;
        server.on("GET", "getbalance", true, r -> ok(balance(r.user)));
        server.on("GET", "getVersion", true, r -> ok(obj("paymentDetails", payees())));
        server.on("POST", "depositRequest", true, this::depositRequest);
        server.on("POST", "requestwithdraw", true, this::withdraw);
        server.on("GET", "mytransactions", true, this::transactions);
        server.on("POST", "editprofile", true, this::editProfile);
        server.on("POST", "bankrequest", true, this::bankRequest);
        server.on("GET", "getbankdetails", true, r -> found(banks.get(r.user.id), "No bank account added"));
        server.on("POST", "panrequest", true, this::panRequest);
        server.on("GET", "getpandetails", true, r -> found(idProofs.get(r.user.id), "No ID proof added"));
        for (JsonElement e : server.array("ledger")) {
            JsonObject s = e.getAsJsonObject();
            FantasyServer.User u = server.userByMobile(str(s, "mobile", ""));
            Txn t = new Txn(u.id, str(s, "type", ""), num(s, "amount"),
                    LocalDateTime.now().withNano(0).minusDays(s.has("daysAgo") ? s.get("daysAgo").getAsLong() : 0));
            t.paymentStatus = s.has("paymentStatus") ? s.get("paymentStatus").getAsInt() : 1;
            transactions.add(t);
        }
    }

    /** Adds a transaction to the user's ledger; type is deposit, withdraw, reward or league. */
    Txn record(FantasyServer.User user, String type, BigDecimal amount, int paymentStatus) {
        Txn t = new Txn(user.id, type, amount, LocalDateTime.now().withNano(0));
        t.paymentStatus = paymentStatus;
        transactions.add(t);
        return t;
    }

    Map<String, Object> balance(FantasyServer.User u) {
        return obj("deposit", money(u.deposit), "winning", money(u.winning), "bonus", money(u.bonus),
                "total", money(u.deposit.add(u.winning).add(u.bonus)));
    }

    /** UPI payees from the seed, as RequestAmoutActivity reads them. */
    private List<Object> payees() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : server.array("payment")) {
            JsonObject s = e.getAsJsonObject();
            list.add(obj("name", str(s, "name", ""), "upi", str(s, "upi", ""),
                    "qrcode", server.url(str(s, "qrcode", "img/upi-qr.png"))));
        }
        return list;
    }

    /** Adding cash is a request for manual approval: pending, with the payment's reference and screenshot. */
    private Object depositRequest(FantasyServer.Req r) {
        BigDecimal amount = amount(r.param("amount"));
        String reference = r.param("userTransactionId").trim();
        byte[] image = r.files.get("image");
        if (amount == null) return status(false, "Please enter valid amount");
        if (reference.isEmpty()) return status(false, "Please enter transaction id");
        if (transactions.stream().anyMatch(t -> t.reference.equalsIgnoreCase(reference))) {
            return status(false, "This transaction id has already been submitted");
        }
        if (image == null || image.length == 0) return status(false, "Please upload screenshot");
        Txn t = record(r.user, "deposit", amount, 0);
        t.reference = reference;
        t.image = "deposit/" + transactions.size() + ".png";
        server.images.put(t.image, image);
        server.profile.notify(r.user, "Deposit request of ₹" + money(amount) + " sent for approval");
        return status(true, "Your deposit request has been submitted. The amount is added after approval.");
    }

    /** Takes from the winning balance at once; the payout itself stays pending. */
    private Object withdraw(FantasyServer.Req r) {
        FantasyServer.User u = r.user;
        BigDecimal amount = amount(r.param("amount"));
        String type = r.param("type");
        boolean verified = u.panVerified == 1 && u.bankVerified == 1;
        if (amount == null) return status(false, "Please enter valid amount to withdraw");
        if (!List.of("paytm", "phonePe", "gPay", "bank").contains(type)) return status(false, "Please choose how to withdraw");
        if (!verified && (amount.compareTo(UNVERIFIED_LIMIT) > 0 || type.equals("bank"))) {
            return status(false, "Please verify your account first");
        }
        if (amount.compareTo(u.winning) > 0) return status(false, "Insufficient balance to withdraw");
        u.winning = u.winning.subtract(amount);
        record(u, "withdraw", amount, 0);
        server.profile.notify(u, "Withdrawal of ₹" + money(amount) + " requested");
        return status(true, "Your withdrawal request has been submitted.");
    }

    /** The user's transactions of one type (or all), newest first, grouped by day. */
    private Object transactions(FantasyServer.Req r) {
        String type = r.param("type");
        List<Txn> mine = new ArrayList<>(transactions);
        Collections.reverse(mine); // newest first also among those of the same second
        mine.sort(Comparator.comparing((Txn t) -> t.time).reversed());
        Map<LocalDate, List<Object>> days = new LinkedHashMap<>();
        for (Txn t : mine) {
            if (!t.userId.equals(r.user.id) || !(type.isEmpty() || type.equals("all") || type.equals(t.type))) continue;
            days.computeIfAbsent(t.time.toLocalDate(), d -> new ArrayList<>()).add(obj("type", t.type,
                    "dateTime", TIME.format(t.time), "amount", money(t.amount), "paymentStatus", t.paymentStatus));
        }
        List<Object> data = new ArrayList<>();
        days.forEach((day, rows) -> data.add(obj("date", DAY.format(day), "data", rows)));
        return ok(data);
    }

    /**
     * Both profile forms: EditProfileActivity (team while not yet edited, username, email, mobile,
     * pincode) and the KYC details tab (username, email, mobile, pincode, state, dob). Only the
     * fields sent change.
     */
    private Object editProfile(FantasyServer.Req r) {
        FantasyServer.User u = r.user;
        Map<String, String> p = r.params;
        String team = r.param("team").trim(), mobile = r.param("mobile").trim();
        if (p.containsKey("team")) {
            if (u.teamEdited && !team.equalsIgnoreCase(u.team)) return fail("Team name can be changed only once");
            if (team.isEmpty() || server.users.values().stream().anyMatch(x -> x != u && x.team.equalsIgnoreCase(team))) {
                return fail("This team name is not available");
            }
            u.team = team;
            u.teamEdited = true;
        }
        if (p.containsKey("mobile") && server.users.values().stream().anyMatch(x -> x != u && x.mobile.equals(mobile))) {
            return fail("This mobile number is already registered");
        }
        if (p.containsKey("username")) u.username = r.param("username").trim();
        if (p.containsKey("email")) u.email = r.param("email").trim();
        if (p.containsKey("mobile")) u.mobile = mobile;
        if (p.containsKey("pincode")) u.pincode = r.param("pincode").trim();
        if (p.containsKey("state")) u.state = r.param("state");
        if (p.containsKey("dob")) u.dob = r.param("dob");
        return obj("success", true, "message", "Profile updated successfully");
    }

    /** One bank account per user, pending until verified; a rejected one may be sent again. */
    private Object bankRequest(FantasyServer.Req r) {
        FantasyServer.User u = r.user;
        String accno = r.param("accno").trim(), ifsc = r.param("ifsc").trim().toUpperCase();
        byte[] image = r.files.get("image");
        if (u.bankVerified == 0 || u.bankVerified == 1) return fail("Account added once cannot be changed later");
        if (r.param("accountholder").trim().length() < 3) return fail("Please enter valid name");
        if (accno.length() < 6 || !accno.equals(r.param("confirm_accno").trim())) return fail("Please enter valid account number");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please enter valid IFSC Code");
        if (image == null || image.length == 0) return fail("Please upload a proof of your bank account");
        String path = "kyc/bank-" + u.id + ".png";
        server.images.put(path, image);
        banks.put(u.id, obj("accountholdername", r.param("accountholder").trim(), "accno", accno, "confirm_accno", accno,
                "ifsc", ifsc, "type", r.param("type").equals("Current") ? "Current" : "Saving", "image", server.url("img/" + path)));
        u.bankVerified = 0;
        server.profile.notify(u, "Bank account sent for verification");
        return obj("success", true, "message", BANK_SUBMITTED);
    }

    /** The PAN card (the only ID proof the app sends), pending until verified. */
    private Object panRequest(FantasyServer.Req r) {
        FantasyServer.User u = r.user;
        String name = r.param("panname").trim(), number = r.param("pannumber").trim().toUpperCase();
        LocalDate dob = date(r.param("dob"));
        byte[] image = r.files.get("image");
        if (u.panVerified == 0 || u.panVerified == 1) return status(false, "ID proof added once cannot be changed later");
        if (name.isEmpty()) return status(false, "Please enter your name as on the PAN card");
        if (!number.matches("[A-Z]{5}[0-9]{4}[A-Z]")) return status(false, "Please enter valid PAN number");
        if (dob == null) return status(false, "Please select your date of birth");
        if (image == null || image.length == 0) return status(false, "Please upload your PAN card image");
        String path = "kyc/pan-" + u.id + ".png";
        server.images.put(path, image);
        idProofs.put(u.id, obj("type", "pancard", "panname", name, "pannumber", number, "pandob", dob.toString(),
                "image", server.url("img/" + path)));
        u.panVerified = 0;
        server.profile.notify(u, "ID proof sent for verification");
        return status(true, ID_SUBMITTED);
    }

    private static Object found(Map<String, Object> record, String missing) {
        return record == null ? status(false, missing) : obj("status", true, "data", record);
    }

    private static Map<String, Object> status(boolean status, String message) {
        return obj("status", status, "message", message);
    }

    /** A positive amount, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The app's unpadded "2001-3-7", or null. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static final class Txn {
        final String userId, type;
        final BigDecimal amount;
        final LocalDateTime time;
        int paymentStatus; // 0 pending, 1 done
        String reference = "", image = ""; // deposits: the payment's transaction id and screenshot

        Txn(String userId, String type, BigDecimal amount, LocalDateTime time) {
            this.userId = userId;
            this.type = type;
            this.amount = amount;
            this.time = time;
        }
    }
}
