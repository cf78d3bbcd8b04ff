/*
 * Links symptom definitions to fault definitions through Prediction rows. Each lookup loads every
 * prediction in one query and filters the list in memory with equals. The delete overloads build
 * on these lookups, and deleting by fault definition also removes each linked symptom definition
 * through SymptomDefinitionDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BasePredictionDAO;
import ae.galdetor.arena.networkManager.db.model.FaultDefinition;
import ae.galdetor.arena.networkManager.db.model.Prediction;
import ae.galdetor.arena.networkManager.db.model.SymptomDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PredictionDAO extends BasePredictionDAO
{
	public List<Prediction> getAllPredictions()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				List<Prediction> predictions = new ArrayList<Prediction>();
				Query query = session.createQuery("from Prediction");
				predictions = query.list();
				return predictions;
			}
		};
		return (List<Prediction>) run(handler);
	}

	public Prediction getPrediction(SymptomDefinition symptomDefinition)
	{
		List<Prediction> predictions = getAllPredictions();
		Iterator<Prediction> it = predictions.iterator();

		while (it.hasNext())
		{
			Prediction prediction = it.next();

			// Returns the first match in list order, so if several predictions share a symptom
			// definition only one of them is found. Null means there is no match.
			if (prediction.getSymptomDefinition().equals(symptomDefinition))
				return prediction;
		}
		return null;
	}

	public FaultDefinition getFaultDefinition(SymptomDefinition symptomDefinition)
	{
		// The symptom definition must have a prediction, because when there is none getPrediction
		// returns null and that null is dereferenced here.
		return getPrediction(symptomDefinition).getFaultDefinition();
	}

	/**
	 * 
	 * @param faultDefinition
	 *            - The faultDefinition whose symptom definition is needed
	 * @return list of symptomDefinitions
	 * 
	 */
	public List<SymptomDefinition> getSymptomDefinitions(FaultDefinition faultDefinition)
	{
		// Collects the symptom definition of every prediction that points at the fault. If none
		// match, the result is an empty list.
		List<Prediction> predictions = getAllPredictions();
		Iterator<Prediction> it = predictions.iterator();
		List<SymptomDefinition> symptomDefinitions = new ArrayList<SymptomDefinition>();

		while (it.hasNext())
		{
			Prediction prediction = it.next();

			if (prediction.getFaultDefinition().equals(faultDefinition))
				symptomDefinitions.add(prediction.getSymptomDefinition());
		}
		return symptomDefinitions;
	}

	public void delete(SymptomDefinition symptomDefinition)
	{
		Prediction prediction = getPrediction(symptomDefinition);

		// A symptom definition with no prediction is ignored, and nothing is deleted.
		if (prediction != null)
		{
			delete(prediction);
		}
	}

	/**
	 * Deletes all predictions of the given fault definition together with their symptom definitions.
	 */
	public void delete(FaultDefinition faultDefinition)
	{
		List<Prediction> predictions = getAllPredictions();
		Iterator<Prediction> it = predictions.iterator();

		while (it.hasNext())
		{
			Prediction prediction = it.next();

			if (prediction.getFaultDefinition().equals(faultDefinition))
			{
				// The prediction is deleted before its symptom definition, so no remaining row
				// refers to a removed definition.
				delete(prediction);
				SymptomDefinitionDAO.getInstance().delete(prediction.getSymptomDefinition());
			}
		}
	}
}
