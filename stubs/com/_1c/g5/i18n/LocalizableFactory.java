// Stand-in for the outside i18n library, which no registry serves: implements a message interface
// whose every method formats its own @DefaultString pattern with the call's arguments.
package com._1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

public final class LocalizableFactory
{
    public static <T> T create(Class<T> messages)
    {
        return messages.cast(Proxy.newProxyInstance(messages.getClassLoader(), new Class<?>[] { messages },
                (proxy, method, args) -> MessageFormat.format(method.getAnnotation(DefaultString.class).value(),
                        args)));
    }

    private LocalizableFactory()
    {
    }
}
