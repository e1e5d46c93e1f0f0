/*
 * Shows a deck's lesson settings in a vertical list and reloads them when the deck is shuffled.
 * onCreateView builds the list, registers with LessonSettingMessageMediator and starts
 * LoadDataTask, while onDeckShuffled starts RefreshTask. Both tasks call reloadData on a
 * background thread, which replaces deck and refills appSettings. They then call updateUI on the
 * main thread, which hands both to the adapter and resets GaldaRaPlayback. Subclasses supply the
 * settings list through getFreshLessonSettings.
 */
package org.jw.jwlanguage.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.AppSettingAdapter;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.LessonSettingListener;
import org.jw.jwlanguage.util.GaldaRaPlayback;
import org.jw.jwlanguage.util.LessonSettingMessageMediator;

public abstract class AbstractLessonSettingsFragmentPage extends BaseFragment implements DeckConsumer, LessonSettingListener
{
	private AppSettingAdapter appSettingAdapter;
	private Deck deck;
	private List<AppSetting> appSettings = new ArrayList<>();
	private ViewGroup deckSettingsProgress;
	private RecyclerView deckSettingsRecyclerView;

	/**
	 * Stores the ID under the "deckID" key so a subclass can pass it as fragment arguments; the
	 * key spelling must match wherever the arguments are read.
	 */
	protected static Bundle createBundle(int deckID)
	{
		Bundle args = new Bundle();
		args.putInt("deckID", deckID);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_deck_settings));

		deckSettingsRecyclerView = (RecyclerView)getRootView().findViewById(R.id.deckSettingsRecyclerView);
		deckSettingsRecyclerView.setHasFixedSize(true);

		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		deckSettingsRecyclerView.setLayoutManager(llm);

		// deck is null here on the first view creation, because only reloadData assigns it; the
		// adapter receives the loaded deck later through refresh.
		appSettingAdapter = new AppSettingAdapter(getMainActivity(), deck);
		deckSettingsRecyclerView.setAdapter(appSettingAdapter);
		deckSettingsProgress = (ViewGroup)getRootView().findViewById(R.id.deckSettingsProgress);

		// This registration is undone in onDestroy; without that, the mediator would keep calling
		// back into a destroyed fragment.
		LessonSettingMessageMediator.getInstance().registerListener(this);
		new LoadDataTask().execute();

		showHideFab(false);

		return getRootView();
	}

	@Override
	public void onDestroy()
	{
		LessonSettingMessageMediator.getInstance().unregisterListener(this);
		super.onDestroy();
	}

	/**
	 * Initial load: hides the list behind the progress view until data arrives, then reveals it.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			deckSettingsProgress.setVisibility(View.VISIBLE);
			deckSettingsRecyclerView.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// With a deckID of zero or less nothing is loaded, yet onPostExecute still runs, so
			// the list shows whatever appSettings already holds, which is empty on the first load.
			if(deckID > 0)
			{
				reloadData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			updateUI(false);
		}
	}

	/**
	 * Reload after a shuffle: leaves the visible list in place and ends with a toast instead of
	 * toggling the progress view.
	 */
	private class RefreshTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			if(deckID > 0)
			{
				reloadData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			updateUI(true);
		}
	}

	/**
	 * Runs on a background thread and rewrites deck and appSettings in place; the same list object
	 * stays shared with updateUI, which reads it on the main thread afterwards.
	 */
	private void reloadData()
	{
		deck = DataManagerFactory.getDeckManager().getDeck(deckID);

		appSettings.clear();
		appSettings.addAll(getFreshLessonSettings(deckID));
	}

	/**
	 * deckWasShuffled picks the ending: true shows the shuffled toast, false swaps the progress
	 * view for the list; either way the adapter is refreshed and playback is reset.
	 */
	private void updateUI(boolean deckWasShuffled)
	{
		appSettingAdapter.refresh(appSettings, deck);
		if(deckWasShuffled)
		{
			App.toast(LocalizationTableKey.LESSON_SETTINGS_SHUFFLED, Toast.LENGTH_SHORT);
		}
		else
		{
			deckSettingsProgress.setVisibility(View.GONE);
			deckSettingsRecyclerView.setVisibility(View.VISIBLE);
		}

		GaldaRaPlayback.getInstance().reset();
	}

	@Override
	public void onLessonSettingsChanged()
	{
		
	}

	@Override
	public void onDeckShuffled()
	{
		// Each shuffle notification starts a separate RefreshTask.
		new RefreshTask().execute();
	}

	/**
	 * @return the result of a newly created list of app settings.
	 */
	protected abstract List<AppSetting> getFreshLessonSettings(int deckId);
}
