package stubs;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server, wallet area: balances' ledger (every balance change is a transaction), deposits,
 * withdrawals and KYC requests.
 */
final class Wallet {

    private final FantasyServer server;
    final List<Txn> transactions = new ArrayList<>();

    Wallet(FantasyServer server) {
        this.server = server;
    }

    /** Adds a transaction to the user's ledger; type is deposit, withdraw, reward or league. */
    Txn record(FantasyServer.User user, String type, BigDecimal amount, int paymentStatus) {
        Txn t = new Txn(user.id, type, amount, LocalDateTime.now().withNano(0));
        t.paymentStatus = paymentStatus;
        transactions.add(t);
        return t;
    }

    static final class Txn {
        final String userId, type;
        final BigDecimal amount;
        final LocalDateTime time;
        int paymentStatus; // 0 pending, 1 done

        Txn(String userId, String type, BigDecimal amount, LocalDateTime time) {
            this.userId = userId;
            this.type = type;
            this.amount = amount;
            this.time = time;
        }
    }
}
