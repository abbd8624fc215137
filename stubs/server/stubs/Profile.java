package stubs;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server, profile area: profile and image, referrals and level earnings, winners,
 * notifications, update check and account deactivation.
 */
final class Profile {

    private final FantasyServer server;
    final List<Note> notifications = new ArrayList<>();

    Profile(FantasyServer server) {
        this.server = server;
    }

    /** Tells the user that something happened to them (a join, a deposit, a KYC change ...). */
    void notify(FantasyServer.User user, String title) {
        notifications.add(new Note(user.id, title, LocalDateTime.now().withNano(0)));
    }

    record Note(String userId, String title, LocalDateTime time) {}
}
