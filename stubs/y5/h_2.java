// Stand-in for AgentWeb's AgentWeb under its obfuscated name: the web creator (c) and the settings (d); web.TabEngine extends it.
package y5;

import web.WebCreator;

public class h_2 {
    public WebCreator c;
    public a_2 d;
}
