package com.priredor.tool;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

public class SingleNohttp {
    public RequestQueue request;
    public static SingleNohttp instance=null;
    private SingleNohttp(){

    }
    /**
     * Synchronized so that concurrent first calls all receive the same holder.
     */
    public synchronized static SingleNohttp getInstance(){
        if (instance==null){
            instance=new SingleNohttp();
        }
        return instance;
    }

    /**
     * The first call builds the NoHttp queue; later calls return the same one.
     */
    public RequestQueue getRequest() {
        if (request == null)
            request = NoHttp.newRequestQueue();
        return request;
    }


}
