/*
 * Tracks which access-point MAC addresses each platform wants radio data for, and polls and
 * publishes that data on a timer. Register events add MACs to a per-platform set in the static
 * registry, and the first registration starts a background job that repeats forever. Unregister
 * events remove MACs or whole platform entries. Every 15 seconds the job merges all registered
 * MACs into one request, sends it through the event manager (or fills in random values when
 * simulate is set), turns the returned per-MAC lists into RadioModel lists and publishes them
 * asynchronously. The registry is read and written only while holding its own lock.
 */
package ae.galdetor.arena.server.heatmap;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.GetApRadioEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.RadioModel;
import ae.galdetor.arena.networkManager.common.event.heatmap.PublishRadioInfoEvent;
import ae.galdetor.arena.networkManager.common.event.heatmap.RegisterForRadioInfoEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class RadioMonitorinManager extends ServerManager {

	static final Log log = HeatMapLog.LOG;
	/**
	 * Static, so every instance of this manager shares the same platform-to-MAC registry.
	 */
	static Map<String, Set<String>> registry = new HashMap<String, Set<String>>();

	RadioJob radioJob;

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {

		final String eventId = event.getId();
		if (RegisterForRadioInfoEvent.class.getCanonicalName().equals(eventId))
			handleRegisterForRadioEvent((RegisterForRadioInfoEvent) event);

		// Registration is handled here first, and the event is then still passed on to the
		// superclass handler.
		return super.handleSynchronousEvent(event);
	}

	private void handleRegisterForRadioEvent(RegisterForRadioInfoEvent event) {
		// action 1 registers, action 2 unregisters
		log.info("handle register event From " + event.getPlatformID() + " for MACS " + event.getMacs() + " with action "
				+ (event.getAction() == 1 ? " REG" : " UNREG"));
		// Locks the same map that retrieveRadioDataFromServer locks while taking its snapshot, so
		// a poll never sees a half-applied change.
		synchronized (registry) {
		switch (event.getAction()) {
		case 1:
			// The job is created only while radioJob is null and is never cleared, so at most one
			// job runs per manager; -1 makes it reschedule forever.
			if (radioJob == null) {
				radioJob = new RadioJob(-1);
				radioJob.schedule(RadioJob.PERIOD);
			}

			Set<String> set = registry.get(event.getPlatformID());
			if (set == null) {
				set = new HashSet<String>(event.getMacs().size());
				registry.put(event.getPlatformID(), set);
			}
			// Sets remove duplicates, so registering the same MAC twice for one platform keeps one
			// entry.
			set.addAll(event.getMacs());
			break;
		case 2:
			set = registry.get(event.getPlatformID());
			if (set == null)
				return;
			if (event.getMacs() != null)
				set.removeAll(event.getMacs());
			// A null MAC list removes the whole platform, and a set emptied by removal is dropped
			// too, so an unregistered platform leaves nothing behind.
			if (set.isEmpty() || event.getMacs() == null)
				registry.remove(event.getPlatformID());
			break;
		}
		}

	}

	class RadioJob extends Job {
		// period is in milliseconds
		static final long PERIOD = 15000;

		// remaining runs; negative means run forever
		private int time;

		RadioJob(int initialTime) {
			super("Upadte Radio Data");
			this.time = initialTime;
		}

		@Override
		protected IStatus run(IProgressMonitor arg0) {
			try {
				retrieveRadioDataFromServer();
			} catch (Exception e) {
				// Failures are only logged; the finally block still reschedules, so one failed
				// poll does not stop the job.
				log.error(e);
			} finally {
				// Example with initialTime 3: 3 to 2, then 1, then 0, giving three runs, and the
				// third does not reschedule; -1 stays -1 and always reschedules.
				time = time < 0 ? time : time - 1;
				if (time != 0)
					schedule(PERIOD);
			}
			return Status.OK_STATUS;
		}

	}

	private boolean simulate = false;

	/**
	 * Returns null if sending throws or the reply carries an exception, and the caller treats null
	 * as no data.
	 */
	protected GetApRadioEvent sendRadioEvent(GetApRadioEvent event) {
		if (simulate)
			return simulateEvent(event);

		try {
			EventManager.getInstance().sendServerEvent(event);
			if (event.getException() != null)
				throw event.getException();
		} catch (Exception e) {
			return null;
		}
		return event;

	}

	/**
	 * Gives each MAC two channel values and two power values, each random from 0 to 22.
	 */
	private GetApRadioEvent simulateEvent(GetApRadioEvent event) {
		Map<String, List<Integer>> radioMap = new HashMap<String, List<Integer>>();
		Map<String, List<Integer>> channelMap = new HashMap<String, List<Integer>>();

		Random random = new Random();

		List<String> apMacList = event.getApMacList();
		List<Integer> radio, channel;
		for (String mac : apMacList) {
			radio = new ArrayList<Integer>(2);
			radio.add(random.nextInt(23));
			radio.add(random.nextInt(23));
			radioMap.put(mac, radio);

			channel = new ArrayList<Integer>(2);
			channel.add(random.nextInt(23));
			channel.add(random.nextInt(23));
			channelMap.put(mac, channel);
		}

		event.setApChannel(channelMap);
		event.setApTxPower(radioMap);

		return event;
	}

	private void retrieveRadioDataFromServer() {

		// The snapshot is copied under the lock so the server call runs without holding it; a MAC
		// registered by several platforms appears once.
		Set<String> macs = new HashSet<String>();
		synchronized (registry) {
			Collection<Set<String>> values = registry.values();
			for (Set<String> mac : values)
				macs.addAll(mac);
		}

		if (macs.isEmpty())
			return;
		log.info("monitor start");
		GetApRadioEvent event = new GetApRadioEvent();
		event.setApMacList(new ArrayList<String>(macs));
		event = sendRadioEvent(event);

		Map<String, List<RadioModel>> data = new HashMap<String, List<RadioModel>>(macs.size());

		if (event == null) {
			log.info("empty data");
			return;
		}

		for (String mac : macs) {
			List<RadioModel> radioModels = new ArrayList<RadioModel>(2);
			List<Integer> channels = event.getApChannel().get(mac);
			List<Integer> txPowers = event.getApTxPower().get(mac);
			List<Integer> enabledValues = event.getApTxPower().get(mac);
			// Index i takes the channel, power and enabled value from the same list position, and
			// a nonzero enabled value marks the radio enabled.
			for (int i = 0; i < channels.size(); i++) {
				RadioModel radioModel = new RadioModel(channels.get(i), txPowers.get(i), enabledValues.get(i).intValue() != 0);
				radioModels.add(radioModel);
			}
			data.put(mac, radioModels);
		}
		log.info("monitor end, send radio info later");

		try {
			// Publishing is asynchronous; a failure is logged and the data for this cycle is
			// dropped.
			EventManager.getInstance().sendAsynchronousEvent(new PublishRadioInfoEvent(data));
		} catch (Exception e) {
			log.error(e);
		}
	}
}
