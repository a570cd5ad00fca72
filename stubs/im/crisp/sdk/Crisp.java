/*
 * Stand-in for the Crisp support-chat SDK (im.crisp:crisp-sdk), a chat service that is not
 * reachable here: Crisp.User keeps the nickname and e-mail it is given.
 */
package im.crisp.sdk;

public class Crisp {

    public static class User {
        private static String nickname;
        private static String email;

        public static void setNickname(String nickname) {
            User.nickname = nickname;
        }

        public static void setEmail(String email) {
            User.email = email;
        }

        public static String getNickname() {
            return nickname;
        }

        public static String getEmail() {
            return email;
        }
    }
}
