package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.cyvidex.gameLogic.flyer.base.FlyerType;

import java.lang.reflect.Constructor;

public class GPool<T> extends Pool<T> {
	private static final ObjectMap<Class, GPool> typePools = new ObjectMap<Class, GPool>();
	private final Class<T> type;
	private boolean autoFree = true;
	private int freeMin = 0;
	Array objectList = new Array();

	private GPool(FlyerType flyer, boolean autoFree) {
		this(flyer.getClassType(), flyer.getPoolMaxSize(), autoFree);
	}

	private GPool(Class type, int max, boolean autoFree) {
		super(max, max);
		this.freeMin = max;
		this.type = type;
		this.autoFree = autoFree;
		typePools.put(type, this);
		int initCount = max / 2;
		for (int i = 0; i < initCount; i++) {
			free(newObject());
		}
	}

	public static <T> GPool<T> get(FlyerType flyer) {
		return get(flyer.getClassType(), flyer.getPoolMaxSize(), false);
	}

	public static <T> GPool<T> get(FlyerType flyer, boolean autoFree) {
		return get(flyer.getClassType(), flyer.getPoolMaxSize(), autoFree);
	}

	public static <T> GPool<T> get(Class type, int max) {
		return get(type, max, false);
	}

	public static <T> GPool<T> get(Class type, int max, boolean autoFree) {
		GPool pool = typePools.get(type);
		if (pool == null) {
			System.err.println("Get GPool Is Null _______  " + type.getName());
			pool = new GPool(type, max, autoFree);
			typePools.put(type, pool);
		}
		return pool;
	}

	@Override
	public T obtain() {
		int free = this.getFree();
		if (free == 0) {
			System.err.println("obtain  _______  " + this.type.getName());
		}
		this.freeMin = Math.min(free, this.freeMin);
		T t = super.obtain();
		addToList(t);
		return t;
	}

	public static void saveAllFreeMin() {
		FileHandle file = Gdx.files.local("GPoolInfo.txt");
		ObjectMap.Values<GPool> values = typePools.values();
		file.writeString("\r\n_________GPool__________\r\n\r\n", false);
		for (GPool value : values) {
			String className = typePools.findKey(value, true).getName();
			String info = className + "  ___  "
					+ value.freeMin + " / "
					+ value.max;
			file.writeString(info + "\r\n", true);
		}
	}

	public static void freeAll() {
		ObjectMap.Values<GPool> values = typePools.values();
		for (GPool value : values) {
			Array list = value.objectList;
			for (int i = list.size - 1; i >= 0; i--) {
				value.free(list.get(i));
			}
		}
	}

	private void addToList(T obj) {
		if (this.autoFree)
			this.objectList.add(obj);
	}

	public void free(T obj) {
		if (obj instanceof Actor) {
			Actor actor = (Actor) obj;
			actor.clearActions();
			actor.clearListeners();
		}
		super.free(obj);
		this.objectList.removeValue(obj, true);
	}

	@SuppressWarnings("unchecked")
	protected T newObject() {
		try {
			return this.type.newInstance();
		} catch (Exception ex) {
			Constructor constructor;
			try {
				constructor = this.type.getConstructor();
			} catch (Exception ex1) {
				try {
					constructor = this.type.getDeclaredConstructor();
					constructor.setAccessible(true);
				} catch (NoSuchMethodException e) {
					throw new RuntimeException(
							"Class cannot be created (missing no-arg constructor): "
									+ this.type.getName());
				}
			}
			try {
				return (T) constructor.newInstance();
			} catch (Exception ignored) {
			}
			throw new GdxRuntimeException("Unable to create new instance: "
					+ this.type.getName(), ex);
		}
	}
}
