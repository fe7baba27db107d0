package com.rentenex.zebra.home.specialist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The specialists tab as a user reaches it: the main screen's tab 3, its pages and their rows. */
final class Tab {

    static MainActivity main;

    private Tab() {
    }

    /** Starts the main screen and taps its specialists tab. */
    static MainActivity open() {
        main = Host.start(MainActivity.class, new Intent());
        Host.run(300);
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(3).performClick();
        Host.run(300);
        return main;
    }

    /** A user of the server, logged in as the login screens leave it, following the given ids. */
    static Backend.Account login(StubServer server, String... follows) {
        Backend.Account account = server.backend.newAccount("13900000001");
        account.follows.addAll(Arrays.asList(follows));
        Host.logIn(account);
        return account;
    }

    /** The shown page of the given class, wherever it sits in the tab. */
    static <T extends Fragment> T page(Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends View> T view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    static RecyclerView list(Fragment page) {
        return view(page, R.id.recyclerview);
    }

    /** The specialists' names on the list's rows, top down. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** Waits until the list shows the given number of rows and gives their names. */
    static List<String> rows(RecyclerView list, int count) {
        Host.waitFor(count + " rows", () -> names(list).size() == count);
        return names(list);
    }

    /** Every visible text in the view, e.g. an empty list's notice. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the view of the given id in the row at the position. */
    static void tap(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /** How many times the app asked for the path since the server was reset. */
    static int asked(StubServer server, String path) {
        int n = 0;
        for (String p : server.requests) {
            n += p.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** The web page the app opened last. */
    static String webPage() {
        Intent intent = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("URL").replace(Host.app().getSharedPreferences("realm_sp", Context.MODE_PRIVATE)
                .getString("dev_realm", ""), "");
    }
}
