package stubs;

/**
 * Stand-in server, classic contests area: players, teams, contests, joins and upcoming
 * leaderboards of each match.
 */
final class Contests {

    private final FantasyServer server;

    Contests(FantasyServer server) {
        this.server = server;
    }
}
