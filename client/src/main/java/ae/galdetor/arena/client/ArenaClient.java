package ae.galdetor.arena.client;

import ae.galdetor.arena.common.event.ArenaEvent;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The README's example client. It connects to a running server as the product's clients do
 * (JNDI on the broker, the request topic, the two response topics), sends one event and prints
 * what comes back: the answer to a synchronous event, or the events published on the
 * asynchronous topic while it waits.
 *
 * <pre>
 * bin/client [-h host] [-p jndiPort] [-u user] [-w password] [-t seconds] EventClass [property=value ...]
 * </pre>
 *
 * A property is set through the event's setter; String, number, boolean and enum values are
 * converted from the text (a File from its path). A dotted name sets a property of a bean the event holds
 * ({@code user.role.id=2}), a number in it an element of a list ({@code users.0.username=bob}).
 */
public class ArenaClient implements AutoCloseable {

	private final TopicConnection connection;
	private final TopicSession session;
	private final TopicPublisher publisher;
	/** The requests waiting for their answer, by correlation id: an answer is handed to its own request only. */
	private final Map<String, BlockingQueue<ArenaEvent>> syncAnswers = new ConcurrentHashMap<String, BlockingQueue<ArenaEvent>>();
	private final BlockingQueue<ArenaEvent> asyncEvents = new LinkedBlockingQueue<ArenaEvent>();
	private final String clientIp;

	public ArenaClient(String host, int jndiPort, String user, String password) throws Exception {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "fr.dyade.aaa.jndi2.client.NamingContextFactory");
		env.put("java.naming.factory.host", host);
		env.put("java.naming.factory.port", String.valueOf(jndiPort));
		Context jndi = new InitialContext(env);
		TopicConnectionFactory factory = (TopicConnectionFactory) jndi.lookup("topicConnectionFactory");
		Topic request = (Topic) jndi.lookup("requestTopic");
		Topic syncResponse = (Topic) jndi.lookup("syncResponseTopic");
		Topic asyncResponse = (Topic) jndi.lookup("aSyncResponseTopic");
		jndi.close();
		clientIp = InetAddress.getLocalHost().getHostAddress();
		connection = factory.createTopicConnection(user, password);
		session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
		publisher = session.createPublisher(request);
		TopicSubscriber sync = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE).createSubscriber(syncResponse);
		sync.setMessageListener(msg -> {
			try {
				BlockingQueue<ArenaEvent> waiting = syncAnswers.get(msg.getJMSCorrelationID());
				if (waiting != null) {
					waiting.add(toEvent(msg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		TopicSubscriber async = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE).createSubscriber(asyncResponse);
		async.setMessageListener(msg -> {
			try {
				asyncEvents.add(toEvent(msg));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		connection.start();
	}

	private static ArenaEvent toEvent(Message msg) throws Exception {
		return (ArenaEvent) ((ObjectMessage) msg).getObject();
	}

	/** Sends a synchronous event and waits for its answer (null after the timeout). */
	public ArenaEvent request(ArenaEvent event, long timeoutMillis) throws Exception {
		String msgId = UUID.randomUUID().toString();
		BlockingQueue<ArenaEvent> answer = new LinkedBlockingQueue<ArenaEvent>();
		syncAnswers.put(msgId, answer);
		try {
			publish(event, msgId);
			return answer.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		} finally {
			// a late answer finds no one waiting and is dropped
			syncAnswers.remove(msgId);
		}
	}

	/** Sends an event without waiting for an answer. */
	public void send(ArenaEvent event) throws Exception {
		publish(event, null);
	}

	/** The next event published on the asynchronous topic of the given class, or null after the timeout. */
	public <T extends ArenaEvent> T awaitAsync(Class<T> type, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
			ArenaEvent e = asyncEvents.poll(left, TimeUnit.MILLISECONDS);
			if (type.isInstance(e)) {
				return type.cast(e);
			}
		}
		return null;
	}

	private void publish(ArenaEvent event, String msgId) throws Exception {
		ObjectMessage msg = session.createObjectMessage();
		msg.setObject(event);
		msg.setStringProperty("eventID", event.getId());
		msg.setStringProperty("secondaryID", event.getSecondaryId());
		msg.setStringProperty("clientIP", clientIp);
		if (msgId != null) {
			msg.setStringProperty("arenaMsgID", msgId);
		}
		publisher.publish(msg);
	}

	public void close() throws Exception {
		connection.close();
	}

	/** Builds an event of the class named, with the properties given as name=value. */
	public static ArenaEvent createEvent(String className, List<String> properties) throws Exception {
		ArenaEvent event = (ArenaEvent) Class.forName(className).getDeclaredConstructor().newInstance();
		for (String p : properties) {
			set(event, p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
		}
		return event;
	}

	/** Sets one property: "a.b" sets b of the bean in a (made when empty), "a.0.b" of a list's element. */
	@SuppressWarnings("unchecked")
	private static void set(Object bean, String name, String text) throws Exception {
		String first = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
		PropertyDescriptor pd = null;
		for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (d.getName().equals(first) && d.getWriteMethod() != null) {
				pd = d;
			}
		}
		if (pd == null) {
			throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + first);
		}
		if (first.equals(name)) {
			pd.getWriteMethod().invoke(bean, convert(text, pd.getPropertyType()));
			return;
		}
		String rest = name.substring(first.length() + 1);
		Object value = pd.getReadMethod() == null ? null : pd.getReadMethod().invoke(bean);
		if (List.class.isAssignableFrom(pd.getPropertyType())) {
			List<Object> list = value == null ? new ArrayList<Object>() : (List<Object>) value;
			int index = Integer.parseInt(rest.substring(0, rest.indexOf('.')));
			Class<?> type = (Class<?>) ((ParameterizedType) pd.getWriteMethod().getGenericParameterTypes()[0]).getActualTypeArguments()[0];
			while (list.size() <= index) {
				list.add(type.getDeclaredConstructor().newInstance());
			}
			set(list.get(index), rest.substring(rest.indexOf('.') + 1), text);
			value = list;
		} else {
			if (value == null) {
				value = pd.getPropertyType().getDeclaredConstructor().newInstance();
			}
			set(value, rest, text);
		}
		pd.getWriteMethod().invoke(bean, value);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String text, Class<?> type) {
		if (type == String.class) {
			return text;
		} else if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(text);
		} else if (type == double.class || type == Double.class) {
			return Double.valueOf(text);
		} else if (type.isAssignableFrom(ArrayList.class)) {
			return new ArrayList<String>(java.util.Arrays.asList(text.split(",")));
		} else if (type == java.io.File.class) {
			return new java.io.File(text);
		} else if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, text);
		}
		try {
			// an object known by its id, e.g. user=1
			return type.getConstructor(Long.class).newInstance(Long.valueOf(text));
		} catch (ReflectiveOperationException | NumberFormatException e) {
			// no such constructor: not given from the command line
		}
		throw new IllegalArgumentException("Cannot give a " + type.getName() + " from the command line");
	}

	/** The event's class, exception and readable properties, one per line. */
	public static String describe(ArenaEvent event) throws Exception {
		StringBuilder sb = new StringBuilder(event.getClass().getName()).append('\n');
		for (PropertyDescriptor d : Introspector.getBeanInfo(event.getClass(), Object.class).getPropertyDescriptors()) {
			Method read = d.getReadMethod();
			if (read != null && read.getParameterCount() == 0) {
				sb.append("  ").append(d.getName()).append(" = ").append(read.invoke(event)).append('\n');
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		String host = "127.0.0.1", user = "arena", password = "sphere";
		int port = 16400;
		long seconds = 10;
		int i = 0;
		for (; i < args.length && args[i].startsWith("-"); i += 2) {
			switch (args[i]) {
			case "-h": host = args[i + 1]; break;
			case "-p": port = Integer.parseInt(args[i + 1]); break;
			case "-u": user = args[i + 1]; break;
			case "-w": password = args[i + 1]; break;
			case "-t": seconds = Long.parseLong(args[i + 1]); break;
			default: throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		if (i >= args.length) {
			System.err.println("usage: bin/client [-h host] [-p jndiPort] [-u user] [-w password] [-t seconds] EventClass [property=value ...]");
			System.exit(2);
		}
		ArenaEvent event = createEvent(args[i], java.util.Arrays.asList(args).subList(i + 1, args.length));
		int rc = 0;
		try (ArenaClient client = new ArenaClient(host, port, user, password)) {
			if (event.isSynchronous()) {
				ArenaEvent answer = client.request(event, seconds * 1000);
				if (answer == null) {
					System.out.println("no answer within " + seconds + " s");
					rc = 1;
				} else {
					System.out.print(describe(answer));
					rc = answer.getException() == null ? 0 : 1;
				}
			} else {
				client.send(event);
				long end = System.currentTimeMillis() + seconds * 1000;
				for (long left = seconds * 1000; left > 0; left = end - System.currentTimeMillis()) {
					ArenaEvent e = client.asyncEvents.poll(left, TimeUnit.MILLISECONDS);
					if (e != null) {
						System.out.print(describe(e));
					}
				}
			}
		} catch (javax.jms.JMSException refused) {
			// the broker's threads would keep the JVM running
			System.out.println(refused);
			rc = 1;
		}
		System.exit(rc);
	}
}
