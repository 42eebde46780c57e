/*
 * Wraps another Layer and passes event, config, list, state and release calls straight to it.
 * Owner queries instead return the supplied options object, and info queries return an adapter
 * built once, at construction, over the wrapped layer's info.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class LayerDelegate implements Layer
{

public final RestrictedCameraInfo options;

public final Layer delegate;

public final DelegatingAdapter header;

/**
 * The wrapped layer's info is read before the options' config is validated; if validate throws,
 * construction fails and no adapter is built.
 */
public LayerDelegate(Layer delegate, RestrictedCameraInfo options)
{
  this.delegate = delegate;
  this.options = options;
  Config config = options.config;
  Info info = delegate.getInfo();
  config.validate();
  this.header = new DelegatingAdapter(info);
}

@Override
public final void addEvent(UseCase event)
{
  this.delegate.addEvent(event);
}

@Override
public final void dispatchEvent(UseCase event)
{
  this.delegate.dispatchEvent(event);
}

/**
 * Both owner accessors return the same options object, not the wrapped layer's owner.
 */
@Override
public final LayerOwner getOwner()
{
  return options;
}

/**
 * Returns the adapter made in the constructor; the wrapped layer's getInfo is not called again.
 */
@Override
public final Info getInfo()
{
  return header;


}

@Override
public final LayerOwner getOwnerRef()
{
  return options;
}

@Override
public final Config getConfig()
{
  return delegate.getConfig();
}

@Override
public final void handleEvent(UseCase event)
{
  delegate.handleEvent(event);
}

@Override
public final void setConfig(Config config)
{
  delegate.setConfig(config);
}

@Override
public final void setActive(boolean active)
{
  delegate.setActive(active);
}

@Override
public final void setList(ArrayList list)
{
  delegate.setList(list);
}

@Override
public final void setItems(Collection items)
{
  delegate.setItems(items);
}

/**
 * Releasing is left wholly to the wrapped layer, and its task is returned unchanged.
 */
@Override
public final FutureTask2 release()
{
  return delegate.release();
}

@Override
public final void removeEvent(UseCase event)
{
  delegate.removeEvent(event);
}

@Override
public final boolean isEnabled()
{
  return delegate.isEnabled();
}

@Override
public final boolean isReady()
{
  return delegate.isReady();
}

@Override
public final void setDirty(boolean dirty)
{
  delegate.setDirty(dirty);
}

@Override
public final boolean isDirty()
{
  return delegate.isDirty();
}
}
