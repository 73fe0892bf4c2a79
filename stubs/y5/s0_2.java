// Stand-in for AgentWeb's PermissionInterceptor (obfuscated y5.s0_2): true when the app takes over a page's permission request.
package y5;

public interface s0_2 {
    boolean a(String url, String action, String[] permissions);
}
