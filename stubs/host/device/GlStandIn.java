/*
 * Stand-in for a phone's GPU: a GL20 (and GL10, for AndroidGraphics.onSurfaceChanged) that draws
 * nothing. It hands out non-zero ids, reports shaders compiled and programs linked with no active
 * attributes or uniforms, answers "" for logs and strings and the type's default for the rest.
 */
package device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn implements InvocationHandler {
    private final AtomicInteger nextId = new AtomicInteger(1);

    public static Object create() {
        return Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
                new Class<?>[]{GL20.class, GL10.class}, new GlStandIn());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.equals("hashCode")) return System.identityHashCode(proxy);
        if (name.equals("equals")) return proxy == args[0];
        if (name.equals("toString")) return "GlStandIn";
        if ((name.startsWith("glCreate") || name.startsWith("glGen")) && type == int.class) {
            return nextId.getAndIncrement();
        }
        if (name.startsWith("glGen") && args != null && args[args.length - 1] instanceof IntBuffer) {
            IntBuffer ids = (IntBuffer) args[args.length - 1];
            while (ids.hasRemaining()) ids.put(nextId.getAndIncrement());
            return null;
        }
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
            int pname = (Integer) args[1];
            boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
            ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
            return null;
        }
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
