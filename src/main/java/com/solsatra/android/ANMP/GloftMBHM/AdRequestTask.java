package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Build;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.Device;

final class AdRequestTask implements Runnable
{
    private AdServer server;
    
    AdRequestTask(AdServer adServer)
    {
        server = adServer;        
    }
    
    @Override
    public final void run()
    {
        String UDID = Device.getDeviceId();
        String DEVICE_NAME = Build.MANUFACTURER + "_" + Build.MODEL;
        String FIRMWARE = Build.VERSION.RELEASE;
        
        // Placeholders are replaced in this fixed order. String.replace changes every occurrence,
        // so a substituted value containing a later placeholder name gets replaced too.
        // language must be a valid index into languages.
        server.requestUrl = server.urlTemplate.replace("LANGUAGE", server.languages[server.language]);
        server.requestUrl = server.requestUrl.replace("GAME_CODE", server.gameCode);
        server.requestUrl = server.requestUrl.replace("UDID", UDID);
        server.requestUrl = server.requestUrl.replace("DEVICE_NAME", DEVICE_NAME);
        server.requestUrl = server.requestUrl.replace("FIRMWARE", FIRMWARE);
        server.requestUrl = server.requestUrl.replace("GAMEVERSION", server.gameVersion);
        
        // Removes every space, so for example a model named "Nexus One" becomes "NexusOne".
        server.requestUrl = server.requestUrl.replaceAll(" ", "");
        String response = AdServer.getHttpResponse(server.requestUrl);
        // Null, empty and "0" all mean no ad, and any other body marks one as available.
        if (response == null || response.equals("") || response.equals("0"))
        {
            server.adAvailable = false;
        } else
        {
            server.adAvailable = true;
        }
    }
}
