// Stand-in for AgentWeb's PermissionInterceptor: true when the app takes over a page's permission request.
package web;

public interface PermissionInterceptor {
    boolean intercept(String url, String action, String[] permissions);
}
