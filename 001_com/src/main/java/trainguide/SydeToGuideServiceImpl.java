package trainguide;

import com.vivo.assistant.train.sydeto.guide.ISydeToGuideService;

import railwayguide.RailwayGuideImpl;

/**
 * Binding guide of the SydeTo railway card: the railway card's guide (RailwayGuideImpl), kept in
 * the same railway storage, registered under the SydeTo service interface.
 */
public class SydeToGuideServiceImpl extends RailwayGuideImpl implements ISydeToGuideService {
}
