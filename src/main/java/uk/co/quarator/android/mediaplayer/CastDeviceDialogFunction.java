/*
 * Reads a JSON list of cast devices and a callback intent from the extras of the activity's
 * launching intent, shows the devices in an alert dialog, and when one is tapped starts the
 * callback with the chosen device. call gathers the extras and checks the callback with
 * isStartableCallback. It then fills both a local device list and the CastDeviceListAdapter from
 * parseJSONCastDeviceList and stores the playback position from the first argument. The click
 * handler indexes the local list by the clicked position, which matches the adapter because both
 * get the same devices in the same order. Nothing is shown when the cast extra or the callback is
 * absent or the callback fails the check.
 */
package uk.co.quarator.android.mediaplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a dialog listing the cast devices passed in the launching intent and sends the chosen
 * device id back to the callback activity.
 */

public class CastDeviceDialogFunction implements FREFunction {

    /**
     * Backs the dialog's list; each row is a platform single-line text item showing a device name.
     */
    public static class CastDeviceListAdapter extends BaseAdapter{

        private List<DummyCastDevice> mDevices = new ArrayList<>();

        public void setDevices(List<DummyCastDevice> devices){
            // Appends rather than replaces, so a second call would list devices twice; call uses
            // it once on a fresh adapter.
            mDevices.addAll(devices);
        }

        @Override
        public int getCount() {
            return mDevices.size();
        }

        @Override
        public DummyCastDevice getItem(int i) {
            return mDevices.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView aView;
            // Reuses a recycled row when the list offers one and inflates a new TextView only
            // otherwise.
            if (convertView == null){
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                aView = (TextView)inflater.inflate(android.R.layout.simple_list_item_1,null);
            } else {
                aView = (TextView)convertView;
            }
            aView.setText(getItem(position).getName());
            return aView;
        }
    }

    /**
     * Id/name pair read from one deviceList entry; the id is what is sent back and the name is
     * what is shown.
     */
    public static class DummyCastDevice {

        private final String mId;
        private final String mName;

        public DummyCastDevice(String aId, String aName){
            mId = aId;
            mName = aName;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

    }

    @Override
    public FREObject call(final FREContext freContext, FREObject[] freObjects) {

        final CastDeviceListAdapter adapter = new CastDeviceListAdapter();
        final List<DummyCastDevice> devices = new ArrayList<>();
        final Intent callingIntent = freContext.getActivity().getIntent();
        final Bundle extras = callingIntent.getExtras();
        String castExtraString = extras != null ? extras.getString("cast") : null;

        // The callback arrives as an Intent stored as a parcelable extra under this key, and the
        // same object is later modified and started.
        final Intent callbackIntent = extras != null ? extras.getParcelable("callbackActivityComponent") : null;

        if(null != castExtraString && callbackIntent != null
                && isStartableCallback(freContext.getActivity(), callbackIntent)){

            // Clears the read and write URI grant flags the incoming intent may carry, so starting
            // it does not hand URI permission grants on to the target.
            callbackIntent.setFlags(callbackIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

            List<DummyCastDevice> devicesFromJson = parseJSONCastDeviceList(castExtraString);
            devices.addAll(devicesFromJson);
            adapter.setDevices(devices);

            try {
                // Expects the first argument to be a number; if reading it throws, the exception
                // is printed and the intent goes out without a playbackPosition extra.
                callbackIntent.putExtra("playbackPosition", freObjects[0].getAsDouble());
            } catch (FRETypeMismatchException e) {
                e.printStackTrace();
            } catch (FREInvalidObjectException e) {
                e.printStackTrace();
            } catch (FREWrongThreadException e) {
                e.printStackTrace();
            }

            AlertDialog dialog = new AlertDialog.Builder(freContext.getActivity())
                    .setTitle("Connect to Device")
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Looks the clicked position up in the local devices list, which holds
                            // the same entries in the same order as the adapter.
                            String castDevice = devices.get(i).getId();
                            // return the chosen device id to the callback activity
                            callbackIntent.setAction("PLAYBACK_FINISHED");
                            callbackIntent.putExtra("castDeviceId",castDevice);
                            callbackIntent.putExtra("reason",1); // 1 means they chose a device
                            freContext.getActivity().finish();
                            freContext.getActivity().startActivity(callbackIntent);

                        }
                    }).create();

            dialog.setOwnerActivity(freContext.getActivity());
            dialog.show();
        }


        return null;
    }

    /**
     * True only when the intent resolves to an activity that is exported or lives in a package
     * other than this app's; an unexported activity inside this app, or an intent that resolves to
     * nothing, gives false.
     */
    private static boolean isStartableCallback(Context context, Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        return info != null && (info.exported || !context.getPackageName().equals(info.packageName));
    }

    /**
     * Returns whatever devices could be read: an empty list if the string is not a JSON object or
     * has no deviceList array, and any entry missing id or name is skipped. For example
     * {"deviceList":[{"id":"a","name":"TV"},{"id":"b"}]} yields the single device a/TV.
     */
    protected List<DummyCastDevice> parseJSONCastDeviceList(String jsonString){
        List<DummyCastDevice> result = new ArrayList<>();
        JSONObject json;
        JSONArray jsonArray = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }

        try {
            jsonArray = json.getJSONArray("deviceList");
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }

        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonCastDevice;
            try {
                jsonCastDevice = jsonArray.getJSONObject(i);
                result.add(new DummyCastDevice(jsonCastDevice.getString("id"), jsonCastDevice.getString("name")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
