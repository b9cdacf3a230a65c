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
     * Every call builds a new NoHttp queue and overwrites the field.
     */
    public RequestQueue getRequest() {
        request = NoHttp.newRequestQueue();
        return request;
    }


}
