/*
 * Decides, per observer class, whether lifecycle events reach it through generated adapter
 * constructors (result 2) or reflective annotation dispatch (result 1), memoizing the answer in
 * `a`. `b(c)` tries, in order, a companion adapter class, then @OnLifecycleEvent methods via
 * ClassesInfoCache, then the results of LifecycleObserver superclasses and interfaces, resolved
 * recursively. The constructors it collects in `b` are later instantiated with the observer
 * through `a(constructor, observer)`.
 */
package androidx.lifecycle

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

// b(...) の戻り値: 1 = 生成アダプタなし、2 = 生成アダプタのコンストラクタを b に保持
object x_2 {

    @JvmField
    val a = HashMap<Class<*>, Int>()
    @JvmField
    val b = HashMap<Class<*>, Collection<Any>>()

    @JvmStatic
    fun a(constructor: Constructor<*>, observer: LifecycleObserver): GeneratedAdapter {
        try {
            // The constructor is expected to take the observer as its only argument, matching
            // getDeclaredConstructor(c) in b; every reflection failure is rethrown unchecked.
            return constructor.newInstance(observer) as GeneratedAdapter
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun b(c: Class<*>): Int {
        // A cached result is returned directly, so each class is resolved at most once.
        val v = a[c]
        if (v != null) return v
        // Without a canonical name (anonymous or local classes) no adapter name can be built, so
        // reflective dispatch is used.
        val name = c.canonicalName ?: run {
            a.put(c, 1)
            return 1
        }
        val hasAdapter = run {
            val ctor = try {
                val p = c.getPackage()
                val fullPackage = c.canonicalName
                val name1 = if (p != null) p.name else ""
                // Example: com.x.Outer.Inner in package com.x gives Outer_Inner_LifecycleAdapter,
                // loaded as com.x.Outer_Inner_LifecycleAdapter.
                val adapterName = (
                    if (name1.isEmpty()) fullPackage else fullPackage.substring(name1.length + 1)
                ).replace(".", "_") + "_LifecycleAdapter"
                val aClass = Class.forName(if (name1.isEmpty()) adapterName else "$name1.$adapterName")
                val ctor = aClass.getDeclaredConstructor(c)
                if (!ctor.isAccessible) {
                    ctor.isAccessible = true
                }
                ctor
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            }
            if (ctor != null) {
                b.put(c, listOf(ctor))
                return@run true
            }
            false
        }
        if (hasAdapter) {
            a.put(c, 2)
            return 2
        }

        // Annotated methods on the class itself force result 1, even if ancestors have adapters.
        val cache = ClassesInfoCache.sInstance
        val hasLifecycleMethodsMap = cache.mHasLifecycleMethods
        val cached = hasLifecycleMethodsMap[c]
        val hasLifecycleMethods = if (cached == null) {
            val declaredMethods = try {
                c.declaredMethods
            } catch (e: NoClassDefFoundError) {
                throw IllegalArgumentException(
                    "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                    e
                )
            }
            var found = false
            for (method in declaredMethods) {
                if (method.getAnnotation(OnLifecycleEvent::class.java) != null) {
                    cache.createInfo(c, declaredMethods)
                    found = true
                    break
                }
            }
            // Only the negative result is written to the map here.
            if (!found) {
                hasLifecycleMethodsMap[c] = false
            }
            found
        } else {
            cached
        }
        if (hasLifecycleMethods) {
            a.put(c, 1)
            return 1
        }

        var ctors: MutableList<Any>? = null
        var superclass = c.superclass
        // If any observer ancestor needs reflection, the whole class does too.
        if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
            val superclass_version = b(superclass)
            if (superclass_version == 1) {
                a.put(c, 1)
                return 1
            }
            // Copied so that adding interface constructors never changes the superclass's cached
            // list.
            ctors = ArrayList(b[superclass]!!)
        }

        for (intrface in c.interfaces) {
            if (LifecycleObserver::class.java.isAssignableFrom(intrface)) { // 自身、もしくは先祖がLifecycleObserverを含むか
                val v = b(intrface)
                when(v) {
                    1 -> {
                        a.put(c, 1)
                        return 1
                    }
                }
                ctors ?: run { ctors = ArrayList() }
                ctors!!.addAll(b[intrface]!!)
            }
        }
        // Example: one adapter from the superclass plus one from an interface yields a
        // two-constructor list.
        if (ctors != null) {
            a.put(c, 2)
            b[c] = ctors!!
            return 2
        }
        // No adapter, no annotated methods and no observer ancestors.
        a.put(c, 1)
        return 1
    }
}
