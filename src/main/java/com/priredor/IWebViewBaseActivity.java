/*
 * Contract for screens that provide the URL a web view should load.
 */
package com.priredor;

public interface IWebViewBaseActivity {

    String getUrl();

}
